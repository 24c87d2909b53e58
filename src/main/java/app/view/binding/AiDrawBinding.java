/*
 * Wraps the AI drawing screen's layout in an object that holds typed references to its views, so
 * callers skip repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by id, in a fixed order, and throws as soon as one is
 * absent. When every lookup succeeds, it hands the views to the private constructor, which fills
 * final fields. After that the references never change, and getRoot returns the top LinearLayout
 * for the caller to display or attach.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class AiDrawBinding implements ViewBinding {
  /**
   * Top of the hierarchy; bind casts the passed root to LinearLayout, so a layout whose root
   * element is another type fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView btnCreate;

  public final EditText etInput;

  public final TextView frameStyle;

  public final ImageView icoDeleteRefImg;

  public final ImageView iconBack;

  public final ImageView imgRef;

  public final LinearLayout llBtnAddImg;

  public final LinearLayout llBtnNoImg;

  public final RecyclerView rvProportion;

  public final RecyclerView rvStyle;

  public final ImageView selChooseImgRef;

  public final ImageView selNoImgRef;

  public final TextView tvTitle;

  /**
   * Reached only from bind once all lookups have passed, so every field set here is non-null for
   * the lifetime of the binding.
   */
  private AiDrawBinding(LinearLayout rootView, TextView btnCreate, TextView chooseImgRef,
      TextView chooseProportion, EditText etInput, TextView frameStyle,
      ImageView icoDeleteRefImg, ImageView iconBack, ImageView imgRef,
      LinearLayout llBtnAddImg, LinearLayout llBtnNoImg, LinearLayout llImgOption,
      RecyclerView rvProportion, RecyclerView rvStyle, ImageView selChooseImgRef,
      ImageView selNoImgRef, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etInput = etInput;
    this.frameStyle = frameStyle;
    this.icoDeleteRefImg = icoDeleteRefImg;
    this.iconBack = iconBack;
    this.imgRef = imgRef;
    this.llBtnAddImg = llBtnAddImg;
    this.llBtnNoImg = llBtnNoImg;
    this.rvProportion = rvProportion;
    this.rvStyle = rvStyle;
    this.selChooseImgRef = selChooseImgRef;
    this.selNoImgRef = selNoImgRef;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_* attributes are not resolved against any container;
   * the caller attaches getRoot itself.
   */
  public static AiDrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AiDrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind needs; a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_ai_draw, parent, false);
    // Precondition: attachToParent true with a null parent fails here with a NullPointerException,
    // after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiDrawBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that was not
    // found. For example, a layout without et_input breaks at the fourth lookup (btn_create,
    // choose_img_ref, choose_proportion, et_input), and the message carries et_input's name.
    missingId: {
      id = R.id.btn_create;
      TextView btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      // This id must also be present for bind to succeed, and its position in the sequence decides
      // which absent view is reported when several are absent.
      id = R.id.choose_img_ref;
      TextView chooseImgRef = rootView.findViewById(id);
      if (chooseImgRef == null) {
        break missingId;
      }

      id = R.id.choose_proportion;
      TextView chooseProportion = rootView.findViewById(id);
      if (chooseProportion == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.frame_style;
      TextView frameStyle = rootView.findViewById(id);
      if (frameStyle == null) {
        break missingId;
      }

      id = R.id.ico_delete_ref_img;
      ImageView icoDeleteRefImg = rootView.findViewById(id);
      if (icoDeleteRefImg == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.img_ref;
      ImageView imgRef = rootView.findViewById(id);
      if (imgRef == null) {
        break missingId;
      }

      id = R.id.ll_btn_add_img;
      LinearLayout llBtnAddImg = rootView.findViewById(id);
      if (llBtnAddImg == null) {
        break missingId;
      }

      id = R.id.ll_btn_no_img;
      LinearLayout llBtnNoImg = rootView.findViewById(id);
      if (llBtnNoImg == null) {
        break missingId;
      }

      id = R.id.ll_img_option;
      LinearLayout llImgOption = rootView.findViewById(id);
      if (llImgOption == null) {
        break missingId;
      }

      id = R.id.rv_proportion;
      RecyclerView rvProportion = rootView.findViewById(id);
      if (rvProportion == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.sel_choose_img_ref;
      ImageView selChooseImgRef = rootView.findViewById(id);
      if (selChooseImgRef == null) {
        break missingId;
      }

      id = R.id.sel_no_img_ref;
      ImageView selNoImgRef = rootView.findViewById(id);
      if (selNoImgRef == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so an absent child is always reported
      // before any mismatch in the root's type.
      return new AiDrawBinding((LinearLayout) rootView, btnCreate, chooseImgRef, chooseProportion,
          etInput, frameStyle, icoDeleteRefImg, iconBack, imgRef, llBtnAddImg, llBtnNoImg,
          llImgOption, rvProportion, rvStyle, selChooseImgRef, selNoImgRef, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, and it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps an absent view from surfacing later as a null field at
    // whatever point it is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
