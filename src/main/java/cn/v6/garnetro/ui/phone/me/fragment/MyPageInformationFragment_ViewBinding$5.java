package cn.v6.garnetro.ui.phone.me.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on the user id copy view. Forwards a debounced click, with the clicked view, to clickView.
 */
class MyPageInformationFragment_ViewBinding$5 extends DebouncingOnClickListener {
  final MyPageInformationFragment_ViewBinding binding;

  final MyPageInformationFragment fragment;

  MyPageInformationFragment_ViewBinding$5(MyPageInformationFragment_ViewBinding binding,
      MyPageInformationFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clickView(view);
  }
}
