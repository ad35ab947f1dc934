/*
 * Opens the analytics SQLite database at version 1. On first creation it builds four tables:
 * sessions, page visits, custom events and sign-ins. The upgrade hook does nothing, so the tables
 * keep their first layout.
 */
package com.velsania.android.analysis.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 统计数据库: user (会话), page (页面), event (自定义事件), signin (登录), 列的次序即 MobclickAgent 的 SQL 所用次序
 */
public class user extends SQLiteOpenHelper {

	public user(Context context) {
		super(context, "velsania_analysis.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table user (id integer primary key autoincrement, sessionId text, start text, stop text)");
		db.execSQL("create table page (id integer primary key autoincrement, sessionId text, pageId integer, divName text, activity text, start integer, stop integer)");
		db.execSQL("create table event (id integer primary key autoincrement, sessionId text, name text, json text, time integer)");
		// Unlike the other three tables, this one has no id column.
		db.execSQL("create table signin (sessionId text, time integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
