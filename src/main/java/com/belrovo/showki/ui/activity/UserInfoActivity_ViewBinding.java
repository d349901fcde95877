/*
 * Connects a UserInfoActivity to its inflated layout. The constructor looks up each view by
 * resource id and stores fifteen of them in the activity's fields. It routes clicks from fourteen
 * views to the activity's single onClick(View), which can tell them apart only by the View it
 * receives. Every view that got a listener is also kept here so unbind can detach that listener
 * later. unbind is meant to run once after construction; a second call throws.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a later unbind detects a repeat call by
   * finding it null.
   */
  private UserInfoActivity target;

  /**
   * These fourteen View fields exist only so unbind can clear their click listeners. This first
   * one is the same object the activity holds as textActionbarRightTitle.
   */
  private View viewTextActionbarRightTitle;

  private View viewImgBack;

  private View viewRlAvatar;

  private View viewRlBirthday;

  private View viewRlEducation;

  private View viewRlGender;

  private View viewRlChild;

  private View viewRlAddress;

  private View viewRlEmail;

  private View viewRlAlipay;

  private View viewRlWechat;

  private View viewRlCareer;

  private View viewRlMarital;

  private View viewRlNickName;

  /**
   * Every lookup goes through ButterKnife's required-view helpers. They throw
   * IllegalStateException naming the field or method from the description string when an id is
   * missing or the view has the wrong type. A layout edit that drops one of these ids therefore
   * fails here at bind time, not later with a null field.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View view) {
    this.target = target;

    // view1 is reused for each clickable view: it is looked up, stored in its own field and given
    // a listener, then overwritten by the next lookup.
    View view1;
    target.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
    // This view is both a field and a click target, so it is found untyped first and then cast.
    // The same reference then serves both the typed field and the listener.
    view1 = Utils.findRequiredView(view, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle' and method 'onClick'");
    target.textActionbarRightTitle = Utils.castView(view1, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
    viewTextActionbarRightTitle = view1;
    // DebouncingOnClickListener drops further clicks from any bound view until it re-enables
    // itself on a later main-thread message. A fast double tap therefore reaches onClick only
    // once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clicks arrive through DebouncingOnClickListener.doClick rather than onClick, and the
        // clicked view is passed through unchanged.
        target.onClick(v);
      }
    });
    target.imgAvatar = Utils.findRequiredViewAsType(view, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(view, R.id.text_nick_name, "field 'textNickName'", TextView.class);
    target.textBirthday = Utils.findRequiredViewAsType(view, R.id.text_birthday, "field 'textBirthday'", TextView.class);
    target.textGender = Utils.findRequiredViewAsType(view, R.id.text_gender, "field 'textGender'", TextView.class);
    target.textEducation = Utils.findRequiredViewAsType(view, R.id.text_education, "field 'textEducation'", TextView.class);
    target.textCareer = Utils.findRequiredViewAsType(view, R.id.text_career, "field 'textCareer'", TextView.class);
    target.textMarital = Utils.findRequiredViewAsType(view, R.id.text_marital, "field 'textMarital'", TextView.class);
    target.textChild = Utils.findRequiredViewAsType(view, R.id.text_child, "field 'textChild'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(view, R.id.text_address, "field 'textAddress'", TextView.class);
    target.textAddressDetail = Utils.findRequiredViewAsType(view, R.id.text_address_detail, "field 'textAddressDetail'", TextView.class);
    target.textEmail = Utils.findRequiredViewAsType(view, R.id.text_email, "field 'textEmail'", TextView.class);
    target.textAlipay = Utils.findRequiredViewAsType(view, R.id.text_alipay, "field 'textAlipay'", TextView.class);
    target.textWechatPay = Utils.findRequiredViewAsType(view, R.id.text_wechat_pay, "field 'textWechatPay'", TextView.class);
    // The back image and all the rl_ rows are click targets only and get no activity field.
    // onClick sees them only through its View argument.
    view1 = Utils.findRequiredView(view, R.id.img_back, "method 'onClick'");
    viewImgBack = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_avatar, "method 'onClick'");
    viewRlAvatar = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_birthday, "method 'onClick'");
    viewRlBirthday = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_education, "method 'onClick'");
    viewRlEducation = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_gender, "method 'onClick'");
    viewRlGender = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_child, "method 'onClick'");
    viewRlChild = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_address, "method 'onClick'");
    viewRlAddress = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_email, "method 'onClick'");
    viewRlEmail = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_alipay, "method 'onClick'");
    viewRlAlipay = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_wechat, "method 'onClick'");
    viewRlWechat = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_career, "method 'onClick'");
    viewRlCareer = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_marital, "method 'onClick'");
    viewRlMarital = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_nick_name, "method 'onClick'");
    viewRlNickName = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears everything the constructor set up, first the activity's fields and then the click
   * listeners.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before anything else means a second call finds null and throws instead
    // of clearing twice.
    this.target = null;

    // After this the activity's view fields are null, so code that touches them after unbind fails
    // with a NullPointerException rather than reaching a detached layout.
    target.textTitle = null;
    target.textActionbarRightTitle = null;
    target.imgAvatar = null;
    target.textNickName = null;
    target.textBirthday = null;
    target.textGender = null;
    target.textEducation = null;
    target.textCareer = null;
    target.textMarital = null;
    target.textChild = null;
    target.textAddress = null;
    target.textAddressDetail = null;
    target.textEmail = null;
    target.textAlipay = null;
    target.textWechatPay = null;

    // Each listener is an anonymous class that captured the final target, so detaching it drops
    // the view's path back to the activity. The field is then nulled to release the view itself.
    viewTextActionbarRightTitle.setOnClickListener(null);
    viewTextActionbarRightTitle = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlAvatar.setOnClickListener(null);
    viewRlAvatar = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
    viewRlEducation.setOnClickListener(null);
    viewRlEducation = null;
    viewRlGender.setOnClickListener(null);
    viewRlGender = null;
    viewRlChild.setOnClickListener(null);
    viewRlChild = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlEmail.setOnClickListener(null);
    viewRlEmail = null;
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewRlWechat.setOnClickListener(null);
    viewRlWechat = null;
    viewRlCareer.setOnClickListener(null);
    viewRlCareer = null;
    viewRlMarital.setOnClickListener(null);
    viewRlMarital = null;
    viewRlNickName.setOnClickListener(null);
    viewRlNickName = null;
  }
}
