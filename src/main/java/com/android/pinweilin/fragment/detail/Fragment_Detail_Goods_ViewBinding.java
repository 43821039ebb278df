/*
 * Binds the ImageView with id detail_goods_img into Fragment_Detail_Goods.img when constructed.
 * unbind() clears that field and the held target, and throws IllegalStateException if it is called
 * a second time.
 */
package com.android.pinweilin.fragment.detail;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.pinweilin.R;

public class Fragment_Detail_Goods_ViewBinding<T extends Fragment_Detail_Goods> implements Unbinder {
  protected T target;

  public Fragment_Detail_Goods_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.img = finder.findRequiredViewAsType(source, R.id.detail_goods_img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;

    this.target = null;
  }
}
