/*
 * Wraps the activity_login_2 layout, a RelativeLayout holding phone and code inputs, get-code and
 * login text views, an agreement checkbox image, a back icon, a policy text and a countdown text.
 * bind looks up eight ids in sequence and throws NullPointerException naming the first absent one.
 * Otherwise it passes the views to the constructor, which stores several under field names that
 * differ from their ids. inflate always ends in bind.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class Login2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the view with id btn_get_code, although it is typed as a TextView.
   */
  public final TextView tvGetCode;

  /**
   * Holds the view with id btn_login.
   */
  public final TextView tvLogin;

  /**
   * Holds the view with id checkbox, an ImageView rather than a CheckBox.
   */
  public final ImageView agreeProtocol;

  public final EditText etCode;

  public final EditText etPhone;

  /**
   * Holds the view with id ico_back.
   */
  public final ImageView ivBack;

  public final TextView tvAgreePolicy;

  public final TextView tvCountDown;

  private Login2Binding(RelativeLayout rootView, TextView btnGetCode,
      TextView btnLogin, ImageView checkbox, EditText etCode,
      EditText etPhone, ImageView icoBack, TextView tvAgreePolicy,
      TextView tvCountDown) {
    this.rootView = rootView;
    this.tvGetCode = btnGetCode;
    this.tvLogin = btnLogin;
    this.agreeProtocol = checkbox;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = icoBack;
    this.tvAgreePolicy = tvAgreePolicy;
    this.tvCountDown = tvCountDown;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static Login2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static Login2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; the inflater
    // itself never attaches.
    View root = inflater.inflate(R.layout.activity_login_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Login2Binding bind(View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.btn_get_code;
      // The lookup casts to TextView, so a btn_get_code of another type throws ClassCastException
      // rather than reaching the missing-view error.
      TextView btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.checkbox;
      ImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ico_back;
      ImageView icoBack = rootView.findViewById(id);
      if (icoBack == null) {
        break missingId;
      }

      id = R.id.tv_agree_policy;
      TextView tvAgreePolicy = rootView.findViewById(id);
      if (tvAgreePolicy == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new Login2Binding((RelativeLayout) rootView, btnGetCode, btnLogin, checkbox, etCode,
          etPhone, icoBack, tvAgreePolicy, tvCountDown);
    }
    // id is the first failed lookup; if both et_code and tv_count_down are absent, et_code is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
