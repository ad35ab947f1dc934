package cn.com.ralvazo.enorthnews.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 操作字符串工具类
 */
public class StrUtil {
    /** asc2字符串 */
    private static final String ASC2 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public StrUtil() {
    }

    /**
     * 判断字符串匹配模式
     *
     * @param words
     *            字符串内容
     * @param pattern
     *            匹配模式
     * @return 当字符串words完全匹配于模式pattern时返回true,否则返回false
     */
    public static boolean isPattern(String words, String pattern) {
        // matches() requires the whole of words to fit the pattern, not just part of it. The
        // pattern is compiled again on every call, and an invalid one throws
        // PatternSyntaxException.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(words);
        return m.matches();
    }

    /**
     * 格式化消息字符串
     *
     * @param string
     *            返回{0}形式的字符串
     * @param parameter
     *            参数
     * @return String
     */
    public static String format(String string, Object[] parameter) {
        // MessageFormat treats single quotes as escapes. A lone apostrophe is dropped, and text
        // after it up to the next quote is literal, so a {0} inside that span is not replaced.
        return MessageFormat.format(string, parameter);
    }

    /**
     * get the charset from the leading bytes (BOM)
     *
     * @param b
     *            byte[]
     * @return String
     */
    public static String getCharsetName(byte[] b) {
        // The default is the platform encoding, and GBK is used only when the file.encoding
        // property is unset. This is also the result for input without a recognised byte-order
        // mark.
        String charset = System.getProperty("file.encoding", "GBK");
        // Fewer than two bytes cannot hold any of the marks checked below.
        if (b == null || b.length < 2) {
            return charset;
        } else {
            // Java bytes are signed, so each one is masked to 0..255 before it is compared with
            // 0xEF and the other values. The UTF-8 mark needs three bytes, hence the extra length
            // check. Only the name is returned, and the mark bytes stay in the array.
            if (b.length > 2 && (b[0] & 0x000000FF) == 0xEF && (b[1] & 0x000000FF) == 0xBB
                    && (b[2] & 0x000000FF) == 0xBF) {
                charset = "UTF-8";
            } else if ((b[0] & 0x000000FF) == 0xFF
                    && (b[1] & 0x000000FF) == 0xFE) {
                charset = "UTF-16LE";
            } else if ((b[0] & 0x000000FF) == 0xFE
                    && (b[1] & 0x000000FF) == 0xFF) {
                charset = "UTF-16BE";
            }
            return charset;
        }
    }

    /**
     * 删除HTML中的script标签
     *
     * @param htmlStr
     *            String
     * @return String
     */
    public static String delHTMLTag(String htmlStr) {
        Pattern p_script = null;
        Matcher m_script = null;
        // The lazy quantifiers pair each opening tag with the nearest closing tag, so text between
        // two script blocks survives. [\s\S] lets a body span lines. Null input throws from
        // matcher().
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>";
        p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        m_script = p_script.matcher(htmlStr);
        // The trim also strips leading and trailing whitespace that was never part of a script
        // block.
        htmlStr = m_script.replaceAll("").trim();
        return htmlStr;
    }

    /**
     * 从属性文件中获取配置属性值。
     *
     * @param fileName
     *            文件全路径名
     * @param name
     *            配置属性名
     * @return 属性值。
     */
    public static String getPropFileStr(String fileName, String name) {
        Properties p = new Properties();
        // Returns null when the file loads but lacks the key, and "" when reading the file fails.
        String result = "";
        try {
            p.load(new FileInputStream(fileName));
            result = p.getProperty(name);
        } catch (IOException ex) {
            result = "";
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 获取随机字符串
     *
     * @param strSize
     *            int 需要获取字符串的长度
     * @return String
     */
    public static String getRanStr(int strSize) {
        // Characters are drawn from the 62 letters and digits in ASC2. A strSize of 0 or less
        // gives "".
        Random ran = new Random(); // 定义随机类
        StringBuffer ranStr = new StringBuffer();
        int randNum; // 随机索引
        int strLoop = 1;
        ran.setSeed((new Date()).getTime()); // 随机种子
        while (strLoop <= strSize) {
            randNum = ran.nextInt(ASC2.length());
            ranStr.append(ASC2.charAt(randNum));
            strLoop++;
        }
        return ranStr.toString();
    }

    /**
     * <p>
     * 从源字符串中查找指定的子字符串的次数
     * <p>
     *
     * @param src
     *            源字符串
     * @param instr
     *            将要被查找的字符窜
     * @return count int 查询到的次数。如果参数为null，返回0
     *
     *
     */
    public static int countStr(String src, String instr) {
        // Searches the whole string. Null for either argument gives 0.
        if (src == null || instr == null) {
            return 0;
        }
        return countStr(src, instr, 0, src.length());
    }

    /**
     * <p>
     * 在源字符串的指定范围内查找指定的子字符串出现的次数
     * <p>
     *
     * @param src
     *            源字符串
     * @param instr
     *            将要被查找的字符窜
     * @param startPos
     *            开始查找的位置 0为第一个位置
     * @param endPos
     *            结束查找的位置（不包含）
     *
     * @return count int 查找到的次数。如果参数为null或查找的字符串为空，返回0
     *
     *
     */
    public static int countStr(String src, String instr, int startPos,
            int endPos) {
        // An empty instr must be rejected here: indexOf would return the same position every time,
        // and the loop would never end.
        if (src == null || instr == null || instr.length() == 0) {
            return 0;
        }
        int count = 0;
        // Starting one instr length before startPos makes the first indexOf begin exactly at
        // startPos. Each later search resumes after the previous match, so matches never overlap:
        // "aaaa" with "aa" counts 2, not 3.
        int pos = startPos - instr.length();
        while (true) {
            pos = src.indexOf(instr, pos + instr.length());
            // A match counts when it starts before endPos, even if its tail runs past endPos.
            if (pos >= 0 && // Just found the instance
                    pos < endPos) // In the search range
            {
                ++count;
                continue;
            }
            return count;
        }
    }

    /**
     * <p>
     * 替换字符串中所有出现的目标字符串（不区分大小写）
     * <p>
     * 不采用regex模式匹配，而是直接采用旧字符的搜索替换。
     * <p>
     *
     * @param sourceStr
     *            原字符串
     * @param oldStr
     *            被匹配的字符串
     * @param newStr
     *            新字符串
     * @return String 返回被替换完的新字符串
     */
    public static String replaceAllStr(String sourceStr, String oldStr,
            String newStr) {
        return replaceAllStr(sourceStr, oldStr, newStr, Locale.getDefault());
    }

    /**
     * <p>
     * 替换字符串中所有出现的目标字符串
     * <p>
     * 不采用regex模式匹配，而是直接采用旧字符的搜索替换。通过bCaseSensitive来确定是否忽略字母的大小写。如果忽略大小写，那么都是用
     * toLowerCase(locale)获取小写的字符串，然后在使用小写的字符串进行匹配。
     * <p>
     *
     * @param srcStr
     *            原字符串
     * @param oldStr
     *            被匹配的字符串 被替换的字符串,
     *            <b>包含特殊的字符，比如regex表达式的字符是不起作用的</b>
     * @param newStr
     *            新字符串
     * @param bCaseSensitive
     *            是否大小写区分。true代表区分，false代表不区分
     * @return String 返回被替换完的新字符串
     */
    public static String replaceAllStr(String srcStr, String oldStr,
            String newStr, boolean bCaseSensitive) {
        return replaceAllStr(srcStr, oldStr, newStr, bCaseSensitive,
                Locale.getDefault());
    }

    /**
     * <p>
     * 与String类的replaceAll(regex,replacement)不同，功能相似，但是这里的是不采用regex模式匹配，而是直接采用旧字符的搜索替换。
     * 匹配时不区分大小写。
     * </p>
     *
     * @param sourceStr
     *            原字符串
     * @param oldStr
     *            被匹配的字符串
     * @param newStr
     *            新字符串,
     * @param aLocale
     *            区域想关信息
     * @return String 返回被替换完的新字符串
     */
    public static String replaceAllStr(String sourceStr, String oldStr,
            String newStr, Locale aLocale) {
        return replaceAllStr(sourceStr, oldStr, newStr, false, aLocale);
    }

    /**
     * <p>
     * 与String类的replaceAll(regex,replacement)不同，功能相似，但是这里的是不采用regex模式匹配，而是直接采用旧字符的搜索替换。
     * </p>
     * <p>
     * 通过bCaseSensitive来确定是否忽略字母的大小写。如果忽略大小写，那么都是用
     * toLowerCase(locale)获取小写的字符串，然后在使用小写的字符串进行匹配。
     * <p>
     *
     * @param srcStr
     *            原字符串
     * @param oldStr
     *            被匹配的字符串 被替换的字符串,
     *            <b>包含特殊的字符，比如regex表达式的字符是不起作用的</b>
     * @param newStr
     *            新字符串
     * @param bCaseSensitive
     *            是否大小写区分。true代表区分，false代表不区分
     * @param aLocale
     *            区域想关信息
     * @return String 返回被替换完的新字符串
     */
    public static String replaceAllStr(String srcStr, String oldStr,
            String newStr, boolean bCaseSensitive, Locale aLocale) {
        return replaceAllStr(srcStr, oldStr, newStr, bCaseSensitive, aLocale, 0);
    }

    /**
     * <p>
     * 与String类的replaceAll(regex,replacement)不同，功能相似，但是这里的是不采用regex模式匹配，而是直接采用旧字符的搜索替换。
     * </p>
     * <p>
     * 通过bCaseSensitive来确定是否忽略字母的大小写。如果忽略大小写，那么都是用
     * toLowerCase(locale)获取小写的字符串，然后在使用小写的字符串进行匹配。
     * <p>
     *
     * @param srcStr
     *            原字符串
     * @param oldStr
     *            被匹配的字符串 被替换的字符串,
     *            <b>包含特殊的字符，比如regex表达式的字符是不起作用的</b>
     * @param newStr
     *            新字符串
     * @param bCaseSensitive
     *            是否大小写区分。true代表区分，false代表不区分
     * @param aLocale
     *            区域想关信息
     * @param maxReplaceTimes
     *            可以替换的最大次数，如果小于等于0的值将取消
     *            这个功能，即默认不限制最大替换次数
     * @return String 返回被替换完的新字符串
     */
    public static String replaceAllStr(String srcStr, String oldStr,
            String newStr, boolean bCaseSensitive, Locale aLocale,
            int maxReplaceTimes) {
        // A null or empty source or old string returns srcStr unchanged. A null newStr deletes the
        // matches.
        if (srcStr == null || srcStr.length() == 0 || oldStr == null
                || oldStr.length() == 0) {
            return srcStr;
        }
        if (newStr == null) {
            newStr = "";
        }
        int replaceTimes = 0;
        StringBuffer bufResult = new StringBuffer();
        char[] oldChars = oldStr.toCharArray();
        // srcChars keeps the original case, so unmatched text is copied as it was even though
        // matching runs on the lower-cased copy. Example: "Hello hello" with old "HELLO" and new
        // "hi", case-insensitive, gives "hi hi".
        char[] srcChars = srcStr.toCharArray();
        char[] lowerSrcChars; // 小写化的源字符串
        char[] lowerOldChars; // 小写化的将被替换的旧字符
        if (bCaseSensitive) // 大小写区分
        {
            lowerSrcChars = srcStr.toCharArray();
            lowerOldChars = oldStr.toCharArray();
        } else {
            lowerSrcChars = srcStr.toLowerCase(aLocale).toCharArray();
            lowerOldChars = oldStr.toLowerCase(aLocale).toCharArray();
        }
        for (int srcPos = 0; srcPos < lowerSrcChars.length; srcPos++) {
            if (lowerSrcChars[srcPos] == lowerOldChars[0]) { // 找到相同的字符
                if (lowerOldChars.length + srcPos <= lowerSrcChars.length) { // 从这个位置看看后面的字符能不能够构成
                    // Once the limit is reached, every remaining character is copied as it is.
                    // With maxReplaceTimes 1, "aaa" with old "a" and new "b" gives "baa".
                    if (replaceTimes < maxReplaceTimes || maxReplaceTimes <= 0) { // 判断是否满足最大替换次数
                        boolean find = true; // 判断表记
                        for (int oldPos = 1; oldPos < lowerOldChars.length; oldPos++) {
                            if (lowerSrcChars[srcPos + oldPos] != lowerOldChars[oldPos]) { // 发现后面出现了不同的
                                find = false;
                                // On a mismatch, only the current character is copied and the scan
                                // moves on by one. A match that starts inside the rejected span is
                                // therefore still found.
                                bufResult.append(srcChars[srcPos]);
                                break;
                            }
                        }
                        // 如果find==true那么说明替换的总数少于或者等于最大替换值
                        // 同时满足这样的条件的，将符合append新的词语。
                        if (find) {
                            bufResult.append(newStr);
                            replaceTimes++;
                            // Minus one because the for loop adds the last step. The next check
                            // starts right after the replaced text, so replacements never overlap.
                            srcPos += lowerOldChars.length - 1; // 跳过这么多的字符
                        }
                    } else {
                        bufResult.append(srcChars[srcPos]);
                    }
                } else {
                    bufResult.append(srcChars[srcPos]);
                }
            } else {
                bufResult.append(srcChars[srcPos]);
            }
        }
        srcStr = bufResult.toString();
        return srcStr;
    }

    /**
     * <h1>功    能 : 单词替换</h1>
     * <h1>备    注 : <font color=red>与系统提供的replaceAll()不同, <sub>此方案针对简单的不含正规表达式的查找替换</sub></font></h1>
     *
     * @param sourceStr
     *            要被替换的内容
     * @param oldString
     *            要被替换的词
     * @param newString
     *            新词
     * @return String
     * @see java.lang.String#replaceAll(String, String)
     */
    public static final String replace(String sourceStr, String oldString,
            String newString) {
        if (sourceStr == null) {
            return null;
        }
        int i = 0;
        // oldString must not be null. newString must not be null whenever a match exists. Without
        // a match, sourceStr is returned as it is.
        if ((i = sourceStr.indexOf(oldString, i)) >= 0) {
            char[] sourceChars = sourceStr.toCharArray();
            char newChars[] = newString.toCharArray();
            int oLength = oldString.length();
            StringBuffer buf = new StringBuffer(sourceChars.length);
            buf.append(sourceChars, 0, i).append(newChars);
            i += oLength;
            int j = i;
            // For a non-empty oldString, later matches always start at or beyond oLength, so a
            // positive index means another match. Text before each match is copied from j, the end
            // of the previous match.
            while ((i = sourceStr.indexOf(oldString, i)) > 0) {
                buf.append(sourceChars, j, i - j).append(newChars);
                i += oLength;
                j = i;
            }
            // Copies whatever follows the last match.
            buf.append(sourceChars, j, sourceChars.length - j);
            sourceStr = buf.toString();
        }
        return sourceStr;
    }

    /**
     * <h1>功 能 :
     * 处理HTML中不支持的字符</h1>
     * <h1>备 注 : 只替换了部分HTML标签。</h1>
     *
     * @param data
     *            需要处理的内容
     * @return 说明
     */
    public static String HTMLEncode(String data) {
        StringBuffer result = new StringBuffer("");
        // Blank input, including whitespace only, gives "" rather than the spaces.
        if (isNull(data)) {
            return result.toString();
        }
        for (int i = 0; data != null && i < data.length(); i++) {
            char c = data.charAt(i);
            // Each character is encoded on its own, so an existing entity is escaped again: "&lt;"
            // becomes "&amp;lt;". A newline becomes a <BR> tag, while a carriage return is kept as
            // it is.
            if (c == '\'') {
                result.append("&#39;");
            } else if (c == '\"') {
                result.append("&#34;");
            } else if (c == '<') {
                result.append("&lt;");
            } else if (c == '>') {
                result.append("&gt;");
            } else if (c == '&') {
                result.append("&amp;");
            } else if (c == '\n') {
                result.append("<BR>");
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * 判断字符串是否为NULL，扩展了原有功能，如果为空串也为true
     *
     * @param words
     *            待判断字符串
     * @return boolean
     */
    public static boolean isNull(String words) {
        // Because of the trim, whitespace-only strings count as null here.
        return words == null || words.trim().length() == 0 ? true : false;
    }

    /**
     * 判断字符串是否非NULL
     *
     * @param words
     *            待判断字符串
     * @return boolean
     */
    public static boolean isNotNull(String words) {
        return !isNull(words);
    }

    /**
     * 首字母单词大写（分割字符会被去掉）
     * <p>
     * this.upperFirstWord("to an apple!",' ') = "ToAnApple!"
     * </p>
     *
     * @param words
     *            字符串
     * @param wordsSeparation
     *            字词之间的分割字符
     * @return String
     */
    public static String upperFirstWord(String words, char wordsSeparation) {
        String result = "";
        boolean inWord = false;
        // A run of separators acts like one separator, and all of them are dropped. Letters after
        // the first in each word are lower-cased with the default locale. A null words throws.
        for (int i = 0; i < words.length(); i++) {
            if (words.charAt(i) != wordsSeparation) {
                if (!inWord) {
                    result += String.valueOf(words.charAt(i)).toUpperCase();
                    inWord = true;
                } else {
                    result += String.valueOf(words.charAt(i)).toLowerCase();
                }
            } else {
                inWord = false;
            }
        }
        return result;
    }

    /**
     * 首字母单词大写（第一个不进行转换，分割字符会被去掉）
     * <p>
     * this.upperFirstWordExcludeFirestChar("to an apple!",' ') = "toAnApple!"
     * </p>
     *
     * @param words
     *            字符串
     * @param wordsSeparation
     *            字词之间的分割字符
     * @return String
     */
    public static String upperFirstWordExcludeFirestChar(String words,
            char wordsSeparation) {
        String result = "";
        boolean inWord = true;
        // The first character is copied unchanged, neither upper- nor lower-cased, even when it is
        // a separator: "_a_b" with '_' gives "_AB". An empty words throws
        // StringIndexOutOfBoundsException.
        result += words.charAt(0);
        for (int i = 1; i < words.length(); i++) {
            if (words.charAt(i) != wordsSeparation) {
                if (!inWord) {
                    result += String.valueOf(words.charAt(i)).toUpperCase();
                    inWord = true;
                } else {
                    result += String.valueOf(words.charAt(i)).toLowerCase();
                }
            } else {
                inWord = false;
            }
        }
        return result;
    }

    /**
     * 生成变量名
     * <p>
     * 最简单也是最常用的将“Book_Name”命名为“bookName”，其它的也会以此为样例进行转换
     * </p>
     *
     * @param words
     *            字符串
     * @param wordsSeparation
     *            字词之间的分割字符
     * @return String
     */
    public static String makeValueName(String words, char wordsSeparation) {
        // Example: "Book_Name" with '_' becomes "BookName" here and "bookName" below. If words has
        // no character besides separators, the result is empty and temp[0] throws.
        String result = upperFirstWord(words, wordsSeparation);
        char temp[] = result.toCharArray();
        if (((int) temp[0] >= (int) 'A') && ((int) temp[0] <= (int) 'Z')) {
            // 32 is the gap between an ASCII capital and its lower-case form. Only A to Z are
            // changed.
            temp[0] = (char) ((int) temp[0] + 32);
        }
        return String.valueOf(temp);
    }

    /**
     * 从Map类型的参数中获取参数内容
     *
     * @param data
     *            数据内容
     * @return String
     */
    public static String showMap(Map data) {
        String result = "";
        // Each entry is printed by its own toString, normally "key=value", followed by a newline,
        // so a non-empty result ends with a newline. An empty map gives "".
        Iterator iter = data.entrySet().iterator();
        while (iter.hasNext()) {
            Object v = iter.next();
            result += v.toString();
            result += '\n';
        }
        return result;
    }

    /**
     * 截取字符串。如果字符串长度大于length则添加“...”
     *
     * @param data
     *            需要截取的字符串
     * @param length
     *            截取后的字符串的单字符和双字符总和小于等于length
     * @return String
     */
    public static String shortString(String data, int length) {
        return shortString(data, length, "...");
    }

    /**
     * 截取字符串
     *
     * @param data
     *            需要截取的字符串
     * @param length
     *            从前截取最长的字符串长。该长度从左往右计算，对于双字节字符计为2一个数。如 subString
     *            ("我乃多情种"，6)。返回"我乃多"。6为0.5的汉字为3
     *            。截取后的字符串的自字符和双字符总和小于等于length）
     * @param extText
     *            被截断时追加的文字
     * @return String
     */
    public static String shortString(String data, int length, String extText) {
        String result = subString(data, length);
        // The byte count uses the platform default charset, while subString weighs characters
        // above U+0100 as 2. A null data throws here, even though subString accepts null. The
        // suffix is added only when something was kept.
        if (data.getBytes().length > length && !isNull(result)) {
            result = result + extText;
        }
        return result;
    }

    /**
     * 截取字符串
     *
     * @param data
     *            需要截取的字符串
     * @param len
     *            从前截取最长的字符串长。该长度从左往右计算，对于双字节字符计为2一个数。如 subString
     *            ("我乃多情种"，6)。返回"我乃多"。6为0.5的汉字为3
     *            。截取后的字符串的自字符和双字符总和小于等于length）
     * @return String 如果data等于NUll则返回空串。
     */
    public static String subString(String data, int len) {
        String result = "";
        int ltemp = 0; // 长度计数
        if (isNull(data)) {
            return result;
        }
        // Each character is appended before the limit is checked, so the result can go one unit
        // over len: "我乃多情种" with 5 gives "我乃多", weight 6. A len of 0 or less still keeps the first
        // character.
        for (int i = 0; i < data.length(); i++) {
            if (isChinese(data.charAt(i))) {
                result += data.charAt(i);
                ltemp += 2;
            } else {
                result += data.charAt(i);
                ltemp++;
            }
            if (ltemp >= len) {
                break;
            }
        }

        return result;
    }

    /**
     * char is Chinese
     *
     * @param c
     *            char
     * @return boolean
     */
    public static boolean isChinese(char c) {
        // Every character above U+0100 counts as double width, not only Chinese ones. U+0100
        // itself counts as 1.
        if ((int) c > '\u0100') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * int 1 且len=3 变成 001。 注意注意：
     * 当输入的数字的位数大于len指定的值句直接返回字符串，并不会截取这些数字
     *
     * @param no
     *            int
     * @param len
     *            int
     * @return String
     */
    public static String expandIntToStr(int no, int len) {
        if (len <= 0) {
            throw new IndexOutOfBoundsException("len can not less than 0 len=-:"
                    + len);
        }
        // Example: no 1 with len 3 adds zeros in blocks of seven, giving "0000000" + "1" =
        // "00000001", and keeps the last three characters, "001". A number that already has len
        // digits or more comes back unchanged.
        if (String.valueOf(no).length() < len) {
            StringBuffer bufZero = new StringBuffer();
            while (bufZero.length() < len) {
                bufZero.append("0000000");
            }
            String temp = bufZero.toString() + String.valueOf(no);
            return temp.substring(temp.length() - len, temp.length());
        } else {
            return String.valueOf(no);
        }
    }

    /**
     * long 1 且len=3 变成 001。 注意注意：
     * 当输入的数字的位数大于len指定的值句直接返回字符串，并不会截取这些数字
     *
     * @param no
     *            long
     * @param len
     *            int
     * @return String
     */
    public static String expandLongToStr(long no, int len) {
        if (len <= 0) {
            throw new IndexOutOfBoundsException("len can not less than 0 len=-:"
                    + len);
        }
        // Same padding as in the int version, applied to long values.
        if (String.valueOf(no).length() < len) {
            StringBuffer bufZero = new StringBuffer();
            while (bufZero.length() < len) {
                bufZero.append("0000000");
            }
            String temp = bufZero.toString() + String.valueOf(no);
            return temp.substring(temp.length() - len, temp.length());
        } else {
            return String.valueOf(no);
        }
    }

    /**
     * <h1>功 能 :
     * 获取异常信息</h1>
     *
     * @param t
     *            Throwable
     * @return String
     */
    public static String exceptionToString(Throwable t) {
        if (t != null) {
            StringBuffer buf = new StringBuffer();
            // A throwable without a message starts with the text "null". Every line ends with two
            // spaces and CRLF.
            buf.append(t.getMessage() + "  \r\n");
            for (int i = 0; i < t.getStackTrace().length; i++) {
                buf.append(t.getStackTrace()[i].toString() + "  \r\n");
            }

            return buf.toString();
        } else {
            return "";
        }
    }
}
