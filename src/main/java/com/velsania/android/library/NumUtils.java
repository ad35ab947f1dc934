package com.velsania.android.library;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.Locale;

/**
 *  数字操作类
 */
public class NumUtils
{

    /**
     * 数值截取。
     * 
     * @param number 原数值
     * @param point 截取小数点的位数
     * @return double 截取后的数值
     */
    public static double round(double number, int point)
    {
        // Formats with US marks (comma grouping, dot decimal) whatever the default locale, so
        // stripping the commas leaves text that parseDouble reads.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMaximumFractionDigits(point);
        return Double.parseDouble(nf.format(number).replaceAll(",", ""));
    }
    
    /**
     * 数值四舍五入。实质调用Math.round方法
     * 
     * @param value 原数值
     * @return long 四舍五入后的长整数
     */
    public static long round(double value)
    {
        return Math.round(value);
    }
    
    /**
     * 数值四舍五入。实质调用Math.round方法
     * 
     * @param value 原数值
     * @return int 四舍五入后的整数
     */
    public static int round(float value)
    {
        return Math.round(value);
    }

    /**
     * 计算百分比
     * 
     * @param molecule 分子
     * @param denominator 分母
     * @param point 百分比小数点位数
     * @return String 生成百分比
     */
    public static String percent(double molecule, double denominator, int point)
    {
        // Only exactly 0/0 yields "0%"; x/0 for nonzero x formats infinity.
        String result = "0%";

            if ((molecule == 0) && (denominator == 0))
            {
                // 0/0 记为 0%
            }
            else
            {
                NumberFormat nf = NumberFormat.getPercentInstance();
                nf.setMinimumFractionDigits(point);
                result = nf.format(molecule / denominator);
            }
        return result;
    }
    
    /**
     * Returns 0..i inclusive; i must be at least 0 or nextInt throws.
     */
    public static int random(int i)
    {
        SecureRandom sr = new SecureRandom();

        return sr.nextInt(i + 1);
    }
    
    /**
     * 生成指定范围内的随机数。 
     * @param min 最小值
     * @param max 最大值
     * @return int 生成指定范围内的随机数 
     */
    public static int random(int min, int max)
    {
        SecureRandom sr = new SecureRandom();
        
        // Inclusive of both ends, e.g. min 3, max 5 gives 3, 4 or 5; max must not be below min.
        return sr.nextInt(max - min + 1) + min;
    }
    
   
    /**
     * x 的 y 次幂
     * @param x
     * @param y
     * @return double
     */
    public static double pow(double x, double y)
    {
        return Math.pow(x, y);
    }
    
    /**
     * 计算开平方根
     * @param a
     * @return double
     */
    public static double sqrt(double a)
    {
        return Math.sqrt(a);
    }
    
    /**
     * 求直角三角形的斜边长度
     * @param a
     * @param b
     * @return double
     */
    public static double sideOfTriangle(double a, double b)
    {
        return Math.sqrt((Math.pow(a, 2)+Math.pow(b, 2)));
    }
    
    /**
     * 二进制转十进制
     * @param str
     * @return int
     */
    public static int _2to10(String str)
    {
        int x=0;
        // Any character other than '1' counts as a 0 bit; beyond 32 characters the high bits shift
        // out.
        for(char c : str.toCharArray())
        {
            x<<=1;
            x=x+(c==49 ? 1 : 0);
        }
        return x;
    }
    
    /**
     * Input must be digits only; it is split into groups of four from the right, the first group
     * taking the remainder: "123456" gives groups "12" and "3456".
     */
    public static String Num2Ch(String strNum)
    {
        String[] Nums = {"\u96f6", "\u58f9", "\u8d30", "\u53c1", "\u8086", "\u4f0d", "\u9646", "\u67d2", "\u634c", "\u7396"};
        String[] Digits = {"", "\u62fe", "\u4f70", "\u4edf"};
        String[] Units = {"", "\u4e07", "\u4ebf", "\u4e07\u4ebf"};
        String S = "";
        int p = 0;
        int m = strNum.length() % 4;
        int k;
        if (m > 0)
        {
            k = strNum.length() / 4 + 1;
        }
        else
        {
            k = strNum.length() / 4;
        }

        for (int i = k; i > 0; i--)
        {
            int L = 4;
            if ((i == k) && (m != 0))
            {
                L = m;
            }
            String s = strNum.substring(p, p + L);
            int l = s.length();
            for (int j = 0; j < l; j++)
            {
                int n = Integer.parseInt(s.substring(j, j + 1));
                if (n == 0)
                {
                    // Writes a single zero only when a nonzero digit follows and the text does not
                    // already end with zero.
                    if ((j < l - 1) && (Integer.parseInt(s.substring(j + 1, j + 1 + 1)) > 0) && (!S.endsWith(Nums[n])))
                    {
                        S += Nums[n];
                    }
                }
                else
                {
                    // Drops the one before the tens marker when it starts the output or follows a
                    // zero.
                    if ((!((n == 1) && ((S.endsWith(Nums[0])) | (S.length() == 0)) && (j == l - 2))))
                    {
                        S += Nums[n];
                    }
                    S += Digits[(l - j - 1)];
                }
            }
            p += L;
            // Lower groups that are all zeros get no unit; the leading group always gets one.
            if (i < k)
            {
                if (Integer.parseInt(s) != 0)
                {
                    S = S + Units[(i - 1)];
                }
            }
            else
            {
                S = S + Units[(i - 1)];
            }
        }
        // An input of zeros only is the zero numeral (the loop writes no digit for it).
        return strNum.matches("0+") ? Nums[0] : S;
    }
}
