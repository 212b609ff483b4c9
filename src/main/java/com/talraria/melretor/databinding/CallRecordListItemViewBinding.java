/*
 * Binds a call-record item layout whose RelativeLayout root holds a date header, a row with title,
 * subtitle, hour and duration texts, state and type icon areas, and a playback area with play
 * icons, a seek bar, a loading spinner and a download icon. inflate creates the view tree from the
 * layout resource and passes it to bind. bind resolves twenty-four children by ID in a fixed
 * order, then casts the root and builds the binding. The first absent view stops the chain and
 * raises an exception naming it. Once built, every field is final, so one instance always refers
 * to the same views.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * Each instance wraps exactly one inflated tree. All 25 view fields are set once in the
 * constructor and never reassigned.
 */
public final class CallRecordListItemViewBinding implements ViewBinding {
    /**
     * The inflated root, cast from the view passed to bind. Unlike some other bindings, no second
     * field shares this object.
     */
    public final RelativeLayout rootView;

    /**
     * Typed as SeekBar, so the layout must place a SeekBar, or a subclass, at audio_seekbar, or
     * the cast in bind fails.
     */
    public final SeekBar audioSeekbar;

    public final TextView callRecordDuration;

    public final RelativeLayout callRecordFirstRow;

    public final TextView callRecordHour;

    public final RelativeLayout callRecordHourLayout;

    public final RelativeLayout callRecordInfoLayout;

    public final RelativeLayout callRecordRow;

    public final ImageView callRecordStateIcon;

    public final RelativeLayout callRecordStateIconLayout;

    public final TextView callRecordSubtitle;

    public final TextView callRecordTitle;

    /**
     * A second TextView, bound separately from callRecordTitle under its own ID,
     * call_record_title2.
     */
    public final TextView callRecordTitle2;

    public final RelativeLayout callRecordTypeIconLayout;

    public final ImageView downloadIcon;

    public final RelativeLayout headerDateLayout;

    public final TextView headerDateText;

    /**
     * Typed as ProgressBar; bind casts the view at loading_icon to this class.
     */
    public final ProgressBar loadingIcon;

    public final ImageView logoIcon;

    public final ImageView noFileIconBackground;

    public final RelativeLayout noFileIconLayout;

    public final RelativeLayout playButtonLayout;

    public final ImageView playIcon;

    public final ImageView playIconBackground;

    /**
     * The separator is bound as a RelativeLayout, so the layout must declare a RelativeLayout at
     * that ID, not a plain View.
     */
    public final RelativeLayout separator;

    /**
     * Only stores the given views and checks nothing; callers that skip bind must pass non-null
     * views in this exact parameter order, which matches the field order.
     */
    public CallRecordListItemViewBinding(RelativeLayout rootView, SeekBar audioSeekbar, TextView callRecordDuration, RelativeLayout callRecordFirstRow, TextView callRecordHour, RelativeLayout callRecordHourLayout, RelativeLayout callRecordInfoLayout, RelativeLayout callRecordRow, ImageView callRecordStateIcon, RelativeLayout callRecordStateIconLayout, TextView callRecordSubtitle, TextView callRecordTitle, TextView callRecordTitle2, RelativeLayout callRecordTypeIconLayout, ImageView downloadIcon, RelativeLayout headerDateLayout, TextView headerDateText, ProgressBar loadingIcon, ImageView logoIcon, ImageView noFileIconBackground, RelativeLayout noFileIconLayout, RelativeLayout playButtonLayout, ImageView playIcon, ImageView playIconBackground, RelativeLayout separator) {
        this.rootView = rootView;
        this.audioSeekbar = audioSeekbar;
        this.callRecordDuration = callRecordDuration;
        this.callRecordFirstRow = callRecordFirstRow;
        this.callRecordHour = callRecordHour;
        this.callRecordHourLayout = callRecordHourLayout;
        this.callRecordInfoLayout = callRecordInfoLayout;
        this.callRecordRow = callRecordRow;
        this.callRecordStateIcon = callRecordStateIcon;
        this.callRecordStateIconLayout = callRecordStateIconLayout;
        this.callRecordSubtitle = callRecordSubtitle;
        this.callRecordTitle = callRecordTitle;
        this.callRecordTitle2 = callRecordTitle2;
        this.callRecordTypeIconLayout = callRecordTypeIconLayout;
        this.downloadIcon = downloadIcon;
        this.headerDateLayout = headerDateLayout;
        this.headerDateText = headerDateText;
        this.loadingIcon = loadingIcon;
        this.logoIcon = logoIcon;
        this.noFileIconBackground = noFileIconBackground;
        this.noFileIconLayout = noFileIconLayout;
        this.playButtonLayout = playButtonLayout;
        this.playIcon = playIcon;
        this.playIconBackground = playIconBackground;
        this.separator = separator;
    }

    /**
     * Performs twenty-four lookups, each nested inside the success branch of the one before, in
     * the fixed order of the field list. It returns a binding only when every lookup is non-null.
     * Otherwise it falls through to the exception, reporting just the first missing ID, since
     * later IDs are never searched.
     */
    public static CallRecordListItemViewBinding bind(View view) {
        // i is reassigned before every lookup, so whenever a lookup fails it holds the ID that was
        // being searched for, which the final exception then names.
        int i = R.id.audio_seekbar;
        // Each lookup casts its result. A view that exists but has another class throws a
        // ClassCastException at once, while a view that is absent returns null and leads to the
        // missing-view exception.
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.audio_seekbar);
        if (seekBar != null) {
            i = R.id.call_record_duration;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.call_record_duration);
            if (textView != null) {
                i = R.id.call_record_first_row;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.call_record_first_row);
                if (relativeLayout != null) {
                    i = R.id.call_record_hour;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.call_record_hour);
                    if (textView2 != null) {
                        i = R.id.call_record_hour_layout;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.call_record_hour_layout);
                        if (relativeLayout2 != null) {
                            i = R.id.call_record_info_layout;
                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.call_record_info_layout);
                            if (relativeLayout3 != null) {
                                i = R.id.call_record_row;
                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.call_record_row);
                                if (relativeLayout4 != null) {
                                    i = R.id.call_record_state_icon;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.call_record_state_icon);
                                    if (imageView != null) {
                                        i = R.id.call_record_state_icon_layout;
                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.call_record_state_icon_layout);
                                        if (relativeLayout5 != null) {
                                            i = R.id.call_record_subtitle;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.call_record_subtitle);
                                            if (textView3 != null) {
                                                i = R.id.call_record_title;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.call_record_title);
                                                if (textView4 != null) {
                                                    i = R.id.call_record_title2;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.call_record_title2);
                                                    if (textView5 != null) {
                                                        i = R.id.call_record_type_icon_layout;
                                                        RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.call_record_type_icon_layout);
                                                        if (relativeLayout6 != null) {
                                                            i = R.id.download_icon;
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.download_icon);
                                                            if (imageView2 != null) {
                                                                i = R.id.header_date_layout;
                                                                RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.header_date_layout);
                                                                if (relativeLayout7 != null) {
                                                                    i = R.id.header_date_text;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.header_date_text);
                                                                    if (textView6 != null) {
                                                                        // Lookups continue in the same pattern; reaching
                                                                        // this point means the first fifteen views all
                                                                        // exist.
                                                                        i = R.id.loading_icon;
                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_icon);
                                                                        if (progressBar != null) {
                                                                            i = R.id.logo_icon;
                                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.logo_icon);
                                                                            if (imageView3 != null) {
                                                                                i = R.id.no_file_icon_background;
                                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.no_file_icon_background);
                                                                                if (imageView4 != null) {
                                                                                    i = R.id.no_file_icon_layout;
                                                                                    RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.no_file_icon_layout);
                                                                                    if (relativeLayout8 != null) {
                                                                                        i = R.id.play_button_layout;
                                                                                        RelativeLayout relativeLayout9 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.play_button_layout);
                                                                                        if (relativeLayout9 != null) {
                                                                                            i = R.id.play_icon;
                                                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.play_icon);
                                                                                            if (imageView5 != null) {
                                                                                                i = R.id.play_icon_background;
                                                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.play_icon_background);
                                                                                                if (imageView6 != null) {
                                                                                                    i = R.id.separator;
                                                                                                    RelativeLayout relativeLayout10 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.separator);
                                                                                                    if (relativeLayout10 != null) {
                                                                                                        // The root is cast only here, after all twenty-four
                                                                                                        // children are found. A root that is not a
                                                                                                        // RelativeLayout therefore throws a
                                                                                                        // ClassCastException at the very end, not at the
                                                                                                        // start. The arguments follow the constructor's
                                                                                                        // parameter order exactly; swapping two arguments of
                                                                                                        // the same type would compile but bind the wrong
                                                                                                        // views.
                                                                                                        return new CallRecordListItemViewBinding((RelativeLayout) view, seekBar, textView, relativeLayout, textView2, relativeLayout2, relativeLayout3, relativeLayout4, imageView, relativeLayout5, textView3, textView4, textView5, relativeLayout6, imageView2, relativeLayout7, textView6, progressBar, imageView3, imageView4, relativeLayout8, relativeLayout9, imageView5, imageView6, relativeLayout10);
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
        // Reached only through a null lookup. For example, if the first four lookups succeed but
        // call_record_hour_layout is missing, i holds R.id.call_record_hour_layout, and the
        // message is the fixed prefix followed by that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and without attaching, so the item root is left for the caller to
     * place.
     */
    public static CallRecordListItemViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always given attachToRoot false. A non-null parent then only supplies layout
     * parameters, and the returned view is the item's own root, which bind requires. If
     * attachToParent were passed to the inflater instead, it would return the parent, and bind
     * would look for the children from the wrong root.
     */
    public static CallRecordListItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.call_record_list_item_view, viewGroup, false);
        // Attaching is done here by hand, after inflation and before bind. A true flag therefore
        // requires a non-null viewGroup, and the view is added before its children are checked.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the stored RelativeLayout root, narrowing the ViewBinding return type so callers can
     * use RelativeLayout methods without a cast.
     */
    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
