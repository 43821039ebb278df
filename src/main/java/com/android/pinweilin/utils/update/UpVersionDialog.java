// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.utils.update;

import android.app.DialogFragment;

public class UpVersionDialog extends DialogFragment {
}
