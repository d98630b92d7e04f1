package cn.v6.garnetro.ui.phone.me.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on the game layout. Forwards a debounced click, with the clicked view, to the fragment's
 * shared clickView.
 */
class MyPageInformationFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final MyPageInformationFragment_ViewBinding binding;

  final MyPageInformationFragment fragment;

  MyPageInformationFragment_ViewBinding$1(MyPageInformationFragment_ViewBinding binding,
      MyPageInformationFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clickView(view);
  }
}
