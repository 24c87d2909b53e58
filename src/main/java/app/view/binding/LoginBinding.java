/*
 * Wraps the activity_login layout, a LinearLayout holding phone and code inputs, an agreement
 * image, a back image and four text views for countdown, get-code, login and the protocol text.
 * inflate creates the tree and routes it to bind. bind checks eight child ids in the order the
 * fields are declared and throws NullPointerException naming the first absent one; only a complete
 * set reaches the constructor.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class LoginBinding implements ViewBinding {
  /**
   * Same view that bind received, typed as LinearLayout so getRoot needs no cast.
   */
  private final LinearLayout rootView;

  public final EditText etCode;

  public final EditText etPhone;

  public final ImageView ivAgreeProtocol;

  public final ImageView ivBack;

  public final TextView tvCountDown;

  public final TextView tvGetCode;

  public final TextView tvLogin;

  public final TextView tvLoginProtocol;

  private LoginBinding(LinearLayout rootView, EditText etCode,
      EditText etPhone, ImageView ivAgreeProtocol, ImageView ivBack,
      TextView tvCountDown, TextView tvGetCode, TextView tvLogin,
      TextView tvLoginProtocol) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivAgreeProtocol = ivAgreeProtocol;
    this.ivBack = ivBack;
    this.tvCountDown = tvCountDown;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvLoginProtocol = tvLoginProtocol;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so only the next step can add the view; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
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

      id = R.id.iv_agree_protocol;
      ImageView ivAgreeProtocol = rootView.findViewById(id);
      if (ivAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_protocol;
      TextView tvLoginProtocol = rootView.findViewById(id);
      if (tvLoginProtocol == null) {
        break missingId;
      }

      // Every lookup has succeeded by here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new LoginBinding((LinearLayout) rootView, etCode, etPhone, ivAgreeProtocol, ivBack,
          tvCountDown, tvGetCode, tvLogin, tvLoginProtocol);
    }
    // id still holds the failed lookup; with iv_back and tv_login both absent, the message names
    // iv_back since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
