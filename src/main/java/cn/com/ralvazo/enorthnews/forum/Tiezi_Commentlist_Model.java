package cn.com.ralvazo.enorthnews.forum;

import java.io.Serializable;

/** 把帖子以及评论列表封装在一起的model实体类 */
public class Tiezi_Commentlist_Model implements Serializable {
}
