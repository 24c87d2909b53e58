/*
 * Binds the translation form layout: an input for the content, an input for the target language, a
 * RecyclerView under rv_lang and two labels, all under a RelativeLayout root. bind finds the five
 * children by id in a fixed order and returns a binding only when each one exists. Otherwise it
 * throws with the first missing id's resource name. The inflate overloads share that path by
 * handing their root to bind.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

/** A view binding class for the {@code R.layout.fragment_copy_writing_6} resource layout file. */
public final class TranslateLangBinding implements ViewBinding {
  /** The non-null root view of the loaded layout. */
  private final RelativeLayout root;

  /** The EditText {@code et_input_translate_content}. */
  public final EditText translateContentInput;

  /** The EditText {@code et_target_lang}. */
  public final EditText targetLangInput;

  /** The RecyclerView {@code rv_lang}. */
  public final RecyclerView langList;

  /** The TextView {@code tv_lang}. */
  public final TextView langLabel;

  /** The TextView {@code tv_translate_content}. */
  public final TextView translateContentLabel;

  private TranslateLangBinding(RelativeLayout root, EditText translateContentInput,
      EditText targetLangInput, RecyclerView langList, TextView langLabel,
      TextView translateContentLabel) {
    this.root = root;
    this.translateContentInput = translateContentInput;
    this.targetLangInput = targetLangInput;
    this.langList = langList;
    this.langLabel = langLabel;
    this.translateContentLabel = translateContentLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static TranslateLangBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static TranslateLangBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent, so bind's RelativeLayout
    // cast holds.
    View root = inflater.inflate(R.layout.fragment_copy_writing_6, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static TranslateLangBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // A null lookup breaks out with id still set; if only rv_lang is absent, the message names
    // rv_lang after both inputs were found.
    missingId: {
      id = R.id.et_input_translate_content;
      EditText translateContentInput = rootView.findViewById(id);
      if (translateContentInput == null) {
        break missingId;
      }

      id = R.id.et_target_lang;
      EditText targetLangInput = rootView.findViewById(id);
      if (targetLangInput == null) {
        break missingId;
      }

      id = R.id.rv_lang;
      // The generic lookup casts on assignment, so a view under rv_lang that is not a RecyclerView
      // throws ClassCastException instead of reaching the null check.
      RecyclerView langList = rootView.findViewById(id);
      if (langList == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView langLabel = rootView.findViewById(id);
      if (langLabel == null) {
        break missingId;
      }

      id = R.id.tv_translate_content;
      TextView translateContentLabel = rootView.findViewById(id);
      if (translateContentLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new TranslateLangBinding((RelativeLayout) rootView, translateContentInput,
          targetLangInput, langList, langLabel, translateContentLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
