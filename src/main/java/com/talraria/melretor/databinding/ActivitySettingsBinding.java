/*
 * Collects the views of the settings screen layout into one immutable object with one final field
 * per view, so callers read views from fields instead of calling findViewById. The centre of the
 * class is bind. It looks up twenty-eight child ids one after another, nested so that each lookup
 * runs only if the previous one found a view. It either returns a fully filled binding or throws
 * an exception naming the first missing id. The two inflate overloads load the layout, optionally
 * add it to a parent, and end in bind; getRoot returns the top RelativeLayout.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to RelativeLayout. It is not looked up by id, so it has
     * no entry in the missing-view checks.
     */
    public final RelativeLayout root;

    /**
     * RelativeLayout fields such as alert are paired with ImageView fields carrying an Icon
     * suffix, such as alertIcon. Each is a separate id, and bind requires every one, so removing
     * either from the layout makes bind throw.
     */
    public final RelativeLayout alert;
    public final ImageView alertIcon;
    public final RelativeLayout ambassador;
    public final ImageView ambassadorIcon;
    public final RelativeLayout audio;
    public final ImageView audioIcon;
    public final ImageView defaultIcon;
    public final RelativeLayout developer;
    public final ImageView developerIcon;
    public final RelativeLayout deviceInfo;
    public final FrameLayout frameContainer;
    public final RelativeLayout general;
    public final ImageView generalIcon;
    /**
     * Declared as a RelativeLayout, whereas defaultIcon and the Icon-suffixed fields are
     * ImageViews. The layout's icon id must therefore be a RelativeLayout, or the cast in bind
     * fails.
     */
    public final RelativeLayout icon;
    public final TextView installationUid;
    public final RelativeLayout network;
    public final ImageView networkIcon;
    public final RelativeLayout notifications;
    public final ImageView notificationsIcon;
    public final RelativeLayout pictureLayout;
    public final RelativeLayout profile;
    /**
     * Typed as CircleImageView from the de.hdodenhof library, so the layout must use that class
     * for profile_image.
     */
    public final CircleImageView profileImage;
    public final RelativeLayout ptt;
    public final ImageView pttIcon;
    public final ScrollView scrollView;
    /**
     * This is the AppCompat Toolbar, not android.widget.Toolbar. A platform Toolbar under this id
     * would fail the cast in bind.
     */
    public final Toolbar toolbar;
    public final TextView userName;
    public final TextView version;

    /**
     * Assigns all twenty-nine views in parameter order, with no null checks. Many parameters share
     * the RelativeLayout or ImageView type, so the compiler cannot catch two of them being
     * swapped. The call in bind is the one place where this order must match.
     */
    public ActivitySettingsBinding(RelativeLayout root, RelativeLayout alert, ImageView alertIcon, RelativeLayout ambassador, ImageView ambassadorIcon, RelativeLayout audio, ImageView audioIcon, ImageView defaultIcon, RelativeLayout developer, ImageView developerIcon, RelativeLayout deviceInfo, FrameLayout frameContainer, RelativeLayout general, ImageView generalIcon, RelativeLayout icon, TextView installationUid, RelativeLayout network, ImageView networkIcon, RelativeLayout notifications, ImageView notificationsIcon, RelativeLayout pictureLayout, RelativeLayout profile, CircleImageView profileImage, RelativeLayout ptt, ImageView pttIcon, ScrollView scrollView, Toolbar toolbar, TextView userName, TextView version) {
        this.root = root;
        this.alert = alert;
        this.alertIcon = alertIcon;
        this.ambassador = ambassador;
        this.ambassadorIcon = ambassadorIcon;
        this.audio = audio;
        this.audioIcon = audioIcon;
        this.defaultIcon = defaultIcon;
        this.developer = developer;
        this.developerIcon = developerIcon;
        this.deviceInfo = deviceInfo;
        this.frameContainer = frameContainer;
        this.general = general;
        this.generalIcon = generalIcon;
        this.icon = icon;
        this.installationUid = installationUid;
        this.network = network;
        this.networkIcon = networkIcon;
        this.notifications = notifications;
        this.notificationsIcon = notificationsIcon;
        this.pictureLayout = pictureLayout;
        this.profile = profile;
        this.profileImage = profileImage;
        this.ptt = ptt;
        this.pttIcon = pttIcon;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.userName = userName;
        this.version = version;
    }

    public static ActivitySettingsBinding bind(View view) {
        // i tracks the id currently being looked up. Each step writes it before the lookup, so the
        // final throw can report which view was absent.
        int i = R.id.alert;
        // Every lookup below follows the same pattern: find the id under view, cast, and go deeper
        // only if the result is non-null. A cast to the wrong class throws ClassCastException at
        // once, instead of reaching the missing-view message.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.alert);
        if (relativeLayout != null) {
            i = R.id.alert_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.alert_icon);
            if (imageView != null) {
                i = R.id.ambassador;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ambassador);
                if (relativeLayout2 != null) {
                    i = R.id.ambassador_icon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ambassador_icon);
                    if (imageView2 != null) {
                        i = R.id.audio;
                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.audio);
                        if (relativeLayout3 != null) {
                            i = R.id.audio_icon;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.audio_icon);
                            if (imageView3 != null) {
                                i = R.id.default_icon;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.default_icon);
                                if (imageView4 != null) {
                                    i = R.id.developer;
                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.developer);
                                    if (relativeLayout4 != null) {
                                        i = R.id.developer_icon;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.developer_icon);
                                        if (imageView5 != null) {
                                            i = R.id.device_info;
                                            RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.device_info);
                                            if (relativeLayout5 != null) {
                                                i = R.id.frame_container;
                                                // This is the only FrameLayout field; a view with
                                                // this id of any other type fails the cast.
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_container);
                                                if (frameLayout != null) {
                                                    i = R.id.general;
                                                    RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.general);
                                                    if (relativeLayout6 != null) {
                                                        i = R.id.general_icon;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.general_icon);
                                                        if (imageView6 != null) {
                                                            i = R.id.icon;
                                                            RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.icon);
                                                            if (relativeLayout7 != null) {
                                                                i = R.id.installation_uid;
                                                                // installation_uid, user_name and version are the
                                                                // three TextView lookups. The binding only holds
                                                                // these views; no text is read or set here.
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.installation_uid);
                                                                if (textView != null) {
                                                                    i = R.id.network;
                                                                    RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.network);
                                                                    if (relativeLayout8 != null) {
                                                                        i = R.id.network_icon;
                                                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.network_icon);
                                                                        if (imageView7 != null) {
                                                                            i = R.id.notifications;
                                                                            RelativeLayout relativeLayout9 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.notifications);
                                                                            if (relativeLayout9 != null) {
                                                                                i = R.id.notifications_icon;
                                                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.notifications_icon);
                                                                                if (imageView8 != null) {
                                                                                    i = R.id.picture_layout;
                                                                                    RelativeLayout relativeLayout10 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.picture_layout);
                                                                                    if (relativeLayout10 != null) {
                                                                                        i = R.id.profile;
                                                                                        // profile and picture_layout are checked before
                                                                                        // profile_image. If several of these ids are
                                                                                        // missing, the message names the earliest in this
                                                                                        // sequence.
                                                                                        RelativeLayout relativeLayout11 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.profile);
                                                                                        if (relativeLayout11 != null) {
                                                                                            i = R.id.profile_image;
                                                                                            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, R.id.profile_image);
                                                                                            if (circleImageView != null) {
                                                                                                i = R.id.ptt;
                                                                                                RelativeLayout relativeLayout12 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ptt);
                                                                                                if (relativeLayout12 != null) {
                                                                                                    i = R.id.ptt_icon;
                                                                                                    ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.ptt_icon);
                                                                                                    if (imageView9 != null) {
                                                                                                        i = R.id.scroll_view;
                                                                                                        // The lookup searches beneath view rather than only
                                                                                                        // its direct children, so scroll_view may be nested
                                                                                                        // anywhere under the root.
                                                                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                                        if (scrollView != null) {
                                                                                                            i = R.id.toolbar;
                                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                            if (toolbar != null) {
                                                                                                                i = R.id.user_name;
                                                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.user_name);
                                                                                                                if (textView2 != null) {
                                                                                                                    i = R.id.version;
                                                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.version);
                                                                                                                    if (textView3 != null) {
                                                                                                                        // Reached only after all twenty-eight lookups
                                                                                                                        // succeed. The root is cast here rather than
                                                                                                                        // checked, so a root of another class throws
                                                                                                                        // ClassCastException. The remaining arguments follow
                                                                                                                        // the constructor's order exactly.
                                                                                                                        return new ActivitySettingsBinding((RelativeLayout) view, relativeLayout, imageView, relativeLayout2, imageView2, relativeLayout3, imageView3, imageView4, relativeLayout4, imageView5, relativeLayout5, frameLayout, relativeLayout6, imageView6, relativeLayout7, textView, relativeLayout8, imageView7, relativeLayout9, imageView8, relativeLayout10, relativeLayout11, circleImageView, relativeLayout12, imageView9, scrollView, toolbar, textView2, textView3);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every id through device_info is found but frame_container is absent, i
        // still holds R.id.frame_container. The message then ends with that id's full resource
        // name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivitySettingsBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams, so the root
        // has none from the XML until it is placed in a parent.
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the layout
        // root that bind expects. viewGroup only supplies LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.activity_settings, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        // A missing id surfaces here as the NullPointerException from bind. By that point the view
        // may already have been added to viewGroup, and it stays there.
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout stored in root, typed more narrowly than View, as the
        // interface allows.
        return this.root;
    }
}
