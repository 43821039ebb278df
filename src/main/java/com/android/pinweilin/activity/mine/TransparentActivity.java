// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.activity.mine;

import com.android.pinweilin.app.BaseActivity;

public class TransparentActivity extends BaseActivity {

}
