package cn.com.ralvazo.enorthnews.forum;

/** 帖子内容: the type of HotList_adapter2's (unused) model field. */
public class BbsContent_Mode {
}
