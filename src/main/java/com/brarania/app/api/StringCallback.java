package com.brarania.app.api;

//返回文本的回调

public abstract class StringCallback implements Callback {
}
