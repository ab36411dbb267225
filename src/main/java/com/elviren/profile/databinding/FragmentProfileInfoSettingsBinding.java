/*
 * Binds the profile settings form layout and gives callers typed references to its input fields,
 * buttons, Compose hosts and verification badge views. Callers go through inflate or bind. bind
 * resolves fourteen child ids in turn, and the first one it can't find stops the search and
 * becomes a NullPointerException naming that id. The phone verification badge comes from an
 * included layout, so its view is wrapped in its own VerifiedBadgeLayoutBinding before being
 * stored. The root scroll view is exposed twice, through getRoot and through
 * profileInfoSettingsScroll.
 */
package com.elviren.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elviren.base_ui.databinding.VerifiedBadgeLayoutBinding;
import com.elviren.baseui.views.GenericInputField;
import com.elviren.baseui.views.ProfileInputLayout;
import com.elviren.baseui.views.ProfilePicture;
import com.elviren.profile.R;

public final class FragmentProfileInfoSettingsBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; profileInfoSettingsScroll refers to this same instance.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ComposeView aboutMeBtn;

  @NonNull
  public final ComposeView dialog;

  @NonNull
  public final TextView notVerifiedBadgeLayoutPhoneSettings;

  /**
   * Found as a child by id, so it is a separate view inside the scroll root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout profileInfoSettingsRoot;

  @NonNull
  public final NestedScrollView profileInfoSettingsScroll;

  @NonNull
  public final ProfilePicture profileSettingsPicture;

  @NonNull
  public final GenericInputField settingsFirstName;

  @NonNull
  public final ProfileInputLayout settingsGender;

  @NonNull
  public final GenericInputField settingsLastName;

  @NonNull
  public final ProfileInputLayout settingsLocation;

  @NonNull
  public final GenericInputField settingsNickName;

  @NonNull
  public final Button settingsSaveBtn;

  @NonNull
  public final ProfileInputLayout settingsTelephoneNum;

  @NonNull
  public final ImageView uploadProfilePic;

  /**
   * Holds the nested binding for the included badge layout rather than the included view, so
   * callers reach the badge's children through this object.
   */
  @NonNull
  public final VerifiedBadgeLayoutBinding verifiedBadgeLayoutPhoneSettings;

  /**
   * Private, so instances come only from bind, which checks each view argument before calling
   * here.
   */
  private FragmentProfileInfoSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull ComposeView aboutMeBtn, @NonNull ComposeView dialog,
      @NonNull TextView notVerifiedBadgeLayoutPhoneSettings,
      @NonNull ConstraintLayout profileInfoSettingsRoot,
      @NonNull NestedScrollView profileInfoSettingsScroll,
      @NonNull ProfilePicture profileSettingsPicture, @NonNull GenericInputField settingsFirstName,
      @NonNull ProfileInputLayout settingsGender, @NonNull GenericInputField settingsLastName,
      @NonNull ProfileInputLayout settingsLocation, @NonNull GenericInputField settingsNickName,
      @NonNull Button settingsSaveBtn, @NonNull ProfileInputLayout settingsTelephoneNum,
      @NonNull ImageView uploadProfilePic,
      @NonNull VerifiedBadgeLayoutBinding verifiedBadgeLayoutPhoneSettings) {
    this.rootView = rootView;
    this.aboutMeBtn = aboutMeBtn;
    this.dialog = dialog;
    this.notVerifiedBadgeLayoutPhoneSettings = notVerifiedBadgeLayoutPhoneSettings;
    this.profileInfoSettingsRoot = profileInfoSettingsRoot;
    this.profileInfoSettingsScroll = profileInfoSettingsScroll;
    this.profileSettingsPicture = profileSettingsPicture;
    this.settingsFirstName = settingsFirstName;
    this.settingsGender = settingsGender;
    this.settingsLastName = settingsLastName;
    this.settingsLocation = settingsLocation;
    this.settingsNickName = settingsNickName;
    this.settingsSaveBtn = settingsSaveBtn;
    this.settingsTelephoneNum = settingsTelephoneNum;
    this.uploadProfilePic = uploadProfilePic;
    this.verifiedBadgeLayoutPhoneSettings = verifiedBadgeLayoutPhoneSettings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the view when asked, and in
    // that case it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_info_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id, and each sets id before searching, so the error
    // names the earliest missing view in that order. For example, if both settings_gender and
    // settings_location are absent, the search stops at settings_gender and the message names it.
    missingId: {
      id = R.id.about_me_btn;
      ComposeView aboutMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeBtn == null) {
        break missingId;
      }

      id = R.id.dialog;
      ComposeView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.not_verified_badge_layout_phone_settings;
      TextView notVerifiedBadgeLayoutPhoneSettings = ViewBindings.findChildViewById(rootView, id);
      if (notVerifiedBadgeLayoutPhoneSettings == null) {
        break missingId;
      }

      id = R.id.profile_info_settings_root;
      ConstraintLayout profileInfoSettingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoSettingsRoot == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only its descendants; a root
      // of another type fails this cast.
      NestedScrollView profileInfoSettingsScroll = (NestedScrollView) rootView;

      id = R.id.profile_settings_picture;
      ProfilePicture profileSettingsPicture = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsPicture == null) {
        break missingId;
      }

      id = R.id.settings_first_name;
      GenericInputField settingsFirstName = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirstName == null) {
        break missingId;
      }

      id = R.id.settings_gender;
      ProfileInputLayout settingsGender = ViewBindings.findChildViewById(rootView, id);
      if (settingsGender == null) {
        break missingId;
      }

      id = R.id.settings_last_name;
      GenericInputField settingsLastName = ViewBindings.findChildViewById(rootView, id);
      if (settingsLastName == null) {
        break missingId;
      }

      id = R.id.settings_location;
      ProfileInputLayout settingsLocation = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocation == null) {
        break missingId;
      }

      id = R.id.settings_nick_name;
      GenericInputField settingsNickName = ViewBindings.findChildViewById(rootView, id);
      if (settingsNickName == null) {
        break missingId;
      }

      id = R.id.settings_save_btn;
      Button settingsSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsSaveBtn == null) {
        break missingId;
      }

      id = R.id.settings_telephone_num;
      ProfileInputLayout settingsTelephoneNum = ViewBindings.findChildViewById(rootView, id);
      if (settingsTelephoneNum == null) {
        break missingId;
      }

      id = R.id.upload_profile_pic;
      ImageView uploadProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (uploadProfilePic == null) {
        break missingId;
      }

      id = R.id.verified_badge_layout_phone_settings;
      // Typed as a plain View because it is only the top of the included layout; the nested bind
      // below resolves that layout's own children.
      View verifiedBadgeLayoutPhoneSettings = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBadgeLayoutPhoneSettings == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded, so a view missing from this layout is
      // reported before any part of the badge layout is checked.
      VerifiedBadgeLayoutBinding binding_verifiedBadgeLayoutPhoneSettings = VerifiedBadgeLayoutBinding.bind(verifiedBadgeLayoutPhoneSettings);

      return new FragmentProfileInfoSettingsBinding((NestedScrollView) rootView, aboutMeBtn, dialog,
          notVerifiedBadgeLayoutPhoneSettings, profileInfoSettingsRoot, profileInfoSettingsScroll,
          profileSettingsPicture, settingsFirstName, settingsGender, settingsLastName,
          settingsLocation, settingsNickName, settingsSaveBtn, settingsTelephoneNum,
          uploadProfilePic, binding_verifiedBadgeLayoutPhoneSettings);
    }
    // The message uses the resource name rather than the raw integer, so it points to the layout
    // entry, for example ending in id/settings_gender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
