// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin;

import com.android.pinweilin.app.BaseActivity;

public class SearchActivity extends BaseActivity {

}
