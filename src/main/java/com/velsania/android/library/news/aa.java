/*
 * A BaseFragment subclass that keeps the base layout, prints a separator line to standard output
 * on pull-down and does nothing on pull-up.
 */
package com.velsania.android.library.news;

public class aa extends BaseFragment {
    public static void main(String[] args) {
    }

    @Override
    protected void addLayout() {
        super.addLayout();
    }

    @Override
    protected void downAndRefresh(Object object) {
        System.out.println("---------");
    }

    @Override
    protected void LoadingAndMore(Object object) {
    }
}
