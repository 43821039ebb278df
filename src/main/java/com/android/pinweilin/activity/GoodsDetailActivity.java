// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.activity;

import com.android.pinweilin.app.BaseActivity;

public class GoodsDetailActivity extends BaseActivity {

}
