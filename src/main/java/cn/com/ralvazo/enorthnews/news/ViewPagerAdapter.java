package cn.com.ralvazo.enorthnews.news;

/**
 * The type of ViewNewsVideoActivity's field vnewsAdapter, which is never given a value or used.
 */
public class ViewPagerAdapter {
}
