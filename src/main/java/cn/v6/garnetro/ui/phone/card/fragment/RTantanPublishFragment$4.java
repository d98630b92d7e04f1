package cn.v6.garnetro.ui.phone.card.fragment;
