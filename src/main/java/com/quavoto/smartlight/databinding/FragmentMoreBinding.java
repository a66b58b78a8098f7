/*
 * Gives typed access to the fragment_more layout: a LinearLayout root and 45 named descendants.
 * These include ImageViews, RelativeLayouts, TextViews, two RadioButtons with a RadioGroup, a
 * RoundedImageView, and ten views typed only as View. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up every id once, in the order the fields are
 * declared, and then passes all the results positionally to the private constructor. No field is
 * optional, so a layout variant lacking any of the 45 ids cannot be bound at all, and bind throws
 * on the first id it cannot find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quavoto.smartlight.R;


/**
 * Every field is final and set once from bind, so the references stay tied to the one view tree
 * they were found in. A re-inflated layout needs a new binding.
 */
public final class FragmentMoreBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Callers read these public fields directly. Renaming one means renaming its constructor
     * parameter, the local in bind and every call site that reads it.
     */
    public final ImageView aiSenceImage;
    public final ImageView allLightImage;
    /**
     * chineseRb and englishRb are bound separately from radioGroup. bind only checks that each id
     * exists under the root, not that the buttons sit inside that group.
     */
    public final RadioButton chineseRb;
    public final ImageView connectOtherIv;
    public final RadioButton englishRb;
    public final ImageView goodsHeatIv;
    public final RelativeLayout goodsHeatRl;
    public final ImageView helpImage;
    public final ImageView helpImage1;
    public final ImageView helpImage2;
    public final ImageView ivArrow;
    public final ImageView ivArrowData;
    public final ImageView ivArrowHelp;
    /**
     * The ten divider fields are typed as View, so bind does not cast them, and the layout may use
     * any view class for these ids without breaking binding.
     */
    public final View ivDivider1;
    public final View ivDivider2;
    public final View ivDivider3;
    public final View ivDivider4;
    public final View ivDivider5;
    public final View ivDivider6;
    public final View ivDivider7;
    public final View ivDivider8;
    public final View ivDividerConnectOter;
    public final View ivDividerShopControl;
    public final ImageView ivStoreArrow;
    public final ImageView ivUpdateArrow;
    public final ImageView languageImage;
    public final RelativeLayout layoutHelp;
    public final RelativeLayout layoutLanguage;
    public final RelativeLayout layoutScence;
    public final RelativeLayout layoutStore;
    public final RelativeLayout layoutUpdate;
    public final RelativeLayout layoutUserSetting;
    public final RadioGroup radioGroup;
    public final RelativeLayout rlConnectOther;
    public final RelativeLayout rlMessage;
    public final RelativeLayout rlShopControl;
    public final ImageView shopControlIv;
    public final ImageView switchImage;
    public final TextView testTv;
    public final ImageView updateImage;
    public final ImageView useInstructionIv;
    public final RelativeLayout useInstructionRl;
    public final TextView userAccountTv;
    /**
     * Typed as the RoundedImageView class from the com.makeramen library, so the layout element
     * with this id must be that class or a subclass of it.
     */
    public final RoundedImageView userImage;
    public final TextView userNameTv;

    /**
     * Parameters are positional and many share a type; helpImage, helpImage1 and helpImage2 are
     * all ImageView, for example. Swapping two same-typed arguments in the call from bind would
     * still compile and silently point fields at the wrong views.
     */
    private FragmentMoreBinding(
            LinearLayout rootView,
            ImageView aiSenceImage,
            ImageView allLightImage,
            RadioButton chineseRb,
            ImageView connectOtherIv,
            RadioButton englishRb,
            ImageView goodsHeatIv,
            RelativeLayout goodsHeatRl,
            ImageView helpImage,
            ImageView helpImage1,
            ImageView helpImage2,
            ImageView ivArrow,
            ImageView ivArrowData,
            ImageView ivArrowHelp,
            View ivDivider1,
            View ivDivider2,
            View ivDivider3,
            View ivDivider4,
            View ivDivider5,
            View ivDivider6,
            View ivDivider7,
            View ivDivider8,
            View ivDividerConnectOter,
            View ivDividerShopControl,
            ImageView ivStoreArrow,
            ImageView ivUpdateArrow,
            ImageView languageImage,
            RelativeLayout layoutHelp,
            RelativeLayout layoutLanguage,
            RelativeLayout layoutScence,
            RelativeLayout layoutStore,
            RelativeLayout layoutUpdate,
            RelativeLayout layoutUserSetting,
            RadioGroup radioGroup,
            RelativeLayout rlConnectOther,
            RelativeLayout rlMessage,
            RelativeLayout rlShopControl,
            ImageView shopControlIv,
            ImageView switchImage,
            TextView testTv,
            ImageView updateImage,
            ImageView useInstructionIv,
            RelativeLayout useInstructionRl,
            TextView userAccountTv,
            RoundedImageView userImage,
            TextView userNameTv) {
        this.rootView = rootView;
        this.aiSenceImage = aiSenceImage;
        this.allLightImage = allLightImage;
        this.chineseRb = chineseRb;
        this.connectOtherIv = connectOtherIv;
        this.englishRb = englishRb;
        this.goodsHeatIv = goodsHeatIv;
        this.goodsHeatRl = goodsHeatRl;
        this.helpImage = helpImage;
        this.helpImage1 = helpImage1;
        this.helpImage2 = helpImage2;
        this.ivArrow = ivArrow;
        this.ivArrowData = ivArrowData;
        this.ivArrowHelp = ivArrowHelp;
        this.ivDivider1 = ivDivider1;
        this.ivDivider2 = ivDivider2;
        this.ivDivider3 = ivDivider3;
        this.ivDivider4 = ivDivider4;
        this.ivDivider5 = ivDivider5;
        this.ivDivider6 = ivDivider6;
        this.ivDivider7 = ivDivider7;
        this.ivDivider8 = ivDivider8;
        this.ivDividerConnectOter = ivDividerConnectOter;
        this.ivDividerShopControl = ivDividerShopControl;
        this.ivStoreArrow = ivStoreArrow;
        this.ivUpdateArrow = ivUpdateArrow;
        this.languageImage = languageImage;
        this.layoutHelp = layoutHelp;
        this.layoutLanguage = layoutLanguage;
        this.layoutScence = layoutScence;
        this.layoutStore = layoutStore;
        this.layoutUpdate = layoutUpdate;
        this.layoutUserSetting = layoutUserSetting;
        this.radioGroup = radioGroup;
        this.rlConnectOther = rlConnectOther;
        this.rlMessage = rlMessage;
        this.rlShopControl = rlShopControl;
        this.shopControlIv = shopControlIv;
        this.switchImage = switchImage;
        this.testTv = testTv;
        this.updateImage = updateImage;
        this.useInstructionIv = useInstructionIv;
        this.useInstructionRl = useInstructionRl;
        this.userAccountTv = userAccountTv;
        this.userImage = userImage;
        this.userNameTv = userNameTv;
    }

    /**
     * Returns the root as a LinearLayout, narrower than the View declared by ViewBinding, so
     * callers can use LinearLayout methods without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the inflated root gets no layout
     * params derived from a container.
     */
    public static FragmentMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach. When attachToParent is true, the root is added
     * with addView afterwards, which throws a NullPointerException if parent is null. bind runs
     * after the attach, so a failed lookup leaves the root already added to parent.
     */
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a tree from anywhere, not only from inflate, as long as its root is a LinearLayout
     * and it holds all 45 ids. The root cast happens only after every lookup succeeds, so a
     * missing id is reported before a wrong root type.
     */
    public static FragmentMoreBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup, so when a break leaves the block, id still holds
        // the id that failed. The label is in a separate namespace from the String of the same
        // name declared below.
        missingId:
        {
            // Each step casts the found view to its field type. A view of a different class under
            // this id throws a ClassCastException rather than the missing-view exception.
            id = R.id.aiSenceImage;
            ImageView aiSenceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (aiSenceImage == null) {
                break missingId;
            }

            id = R.id.allLightImage;
            ImageView allLightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (allLightImage == null) {
                break missingId;
            }

            id = R.id.chineseRb;
            RadioButton chineseRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (chineseRb == null) {
                break missingId;
            }

            id = R.id.connectOtherIv;
            ImageView connectOtherIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (connectOtherIv == null) {
                break missingId;
            }

            id = R.id.englishRb;
            RadioButton englishRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (englishRb == null) {
                break missingId;
            }

            id = R.id.goodsHeatIv;
            ImageView goodsHeatIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (goodsHeatIv == null) {
                break missingId;
            }

            id = R.id.goodsHeatRl;
            RelativeLayout goodsHeatRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (goodsHeatRl == null) {
                break missingId;
            }

            id = R.id.helpImage;
            ImageView helpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (helpImage == null) {
                break missingId;
            }

            id = R.id.helpImage1;
            ImageView helpImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (helpImage1 == null) {
                break missingId;
            }

            id = R.id.helpImage2;
            ImageView helpImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (helpImage2 == null) {
                break missingId;
            }

            // Resource ids written with underscores, such as iv_arrow, are stored in camelCase
            // fields such as ivArrow, so searching the layout for a field name may not find it.
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_arrow_data;
            ImageView ivArrowData = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowData == null) {
                break missingId;
            }

            id = R.id.iv_arrow_help;
            ImageView ivArrowHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowHelp == null) {
                break missingId;
            }

            id = R.id.iv_divider1;
            // No cast here: the divider lookups keep whatever View the layout has under the id.
            View ivDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider1 == null) {
                break missingId;
            }

            id = R.id.iv_divider2;
            View ivDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider2 == null) {
                break missingId;
            }

            id = R.id.iv_divider3;
            View ivDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider3 == null) {
                break missingId;
            }

            id = R.id.iv_divider4;
            View ivDivider4 = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider4 == null) {
                break missingId;
            }

            id = R.id.iv_divider5;
            View ivDivider5 = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider5 == null) {
                break missingId;
            }

            id = R.id.iv_divider6;
            View ivDivider6 = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider6 == null) {
                break missingId;
            }

            id = R.id.iv_divider7;
            View ivDivider7 = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider7 == null) {
                break missingId;
            }

            id = R.id.iv_divider8;
            View ivDivider8 = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider8 == null) {
                break missingId;
            }

            id = R.id.iv_divider_connect_oter;
            View ivDividerConnectOter = ViewBindings.findChildViewById(rootView, id);
            if (ivDividerConnectOter == null) {
                break missingId;
            }

            id = R.id.iv_divider_shop_control;
            View ivDividerShopControl = ViewBindings.findChildViewById(rootView, id);
            if (ivDividerShopControl == null) {
                break missingId;
            }

            id = R.id.iv_store_arrow;
            ImageView ivStoreArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStoreArrow == null) {
                break missingId;
            }

            id = R.id.iv_update_arrow;
            ImageView ivUpdateArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUpdateArrow == null) {
                break missingId;
            }

            id = R.id.languageImage;
            ImageView languageImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (languageImage == null) {
                break missingId;
            }

            id = R.id.layoutHelp;
            RelativeLayout layoutHelp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutHelp == null) {
                break missingId;
            }

            id = R.id.layoutLanguage;
            RelativeLayout layoutLanguage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLanguage == null) {
                break missingId;
            }

            id = R.id.layoutScence;
            RelativeLayout layoutScence = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutScence == null) {
                break missingId;
            }

            id = R.id.layoutStore;
            RelativeLayout layoutStore = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutStore == null) {
                break missingId;
            }

            id = R.id.layoutUpdate;
            RelativeLayout layoutUpdate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUpdate == null) {
                break missingId;
            }

            id = R.id.layoutUserSetting;
            RelativeLayout layoutUserSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUserSetting == null) {
                break missingId;
            }

            // Looked up after chineseRb and englishRb, so a layout missing all three reports
            // chineseRb first.
            id = R.id.radioGroup;
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // rl_connect_other and rl_shop_control use underscores, while rlMessage between them
            // does not. Each lookup uses the id exactly as it is named in R.
            id = R.id.rl_connect_other;
            RelativeLayout rlConnectOther = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlConnectOther == null) {
                break missingId;
            }

            id = R.id.rlMessage;
            RelativeLayout rlMessage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMessage == null) {
                break missingId;
            }

            id = R.id.rl_shop_control;
            RelativeLayout rlShopControl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlShopControl == null) {
                break missingId;
            }

            id = R.id.shopControlIv;
            ImageView shopControlIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shopControlIv == null) {
                break missingId;
            }

            id = R.id.switchImage;
            ImageView switchImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (switchImage == null) {
                break missingId;
            }

            id = R.id.testTv;
            TextView testTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (testTv == null) {
                break missingId;
            }

            id = R.id.updateImage;
            ImageView updateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (updateImage == null) {
                break missingId;
            }

            id = R.id.useInstructionIv;
            ImageView useInstructionIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (useInstructionIv == null) {
                break missingId;
            }

            id = R.id.useInstructionRl;
            RelativeLayout useInstructionRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (useInstructionRl == null) {
                break missingId;
            }

            id = R.id.userAccountTv;
            TextView userAccountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userAccountTv == null) {
                break missingId;
            }

            id = R.id.userImage;
            // Fails with a ClassCastException if the layout declares a plain ImageView under
            // userImage, since RoundedImageView is the narrower type.
            RoundedImageView userImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // Last lookup: reaching the return below means all 45 views were found.
            id = R.id.userNameTv;
            TextView userNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. The cast of rootView can
            // still throw if the layout root is not a LinearLayout, even after every child was
            // found.
            return new FragmentMoreBinding(
                    (LinearLayout) rootView,
                    aiSenceImage,
                    allLightImage,
                    chineseRb,
                    connectOtherIv,
                    englishRb,
                    goodsHeatIv,
                    goodsHeatRl,
                    helpImage,
                    helpImage1,
                    helpImage2,
                    ivArrow,
                    ivArrowData,
                    ivArrowHelp,
                    ivDivider1,
                    ivDivider2,
                    ivDivider3,
                    ivDivider4,
                    ivDivider5,
                    ivDivider6,
                    ivDivider7,
                    ivDivider8,
                    ivDividerConnectOter,
                    ivDividerShopControl,
                    ivStoreArrow,
                    ivUpdateArrow,
                    languageImage,
                    layoutHelp,
                    layoutLanguage,
                    layoutScence,
                    layoutStore,
                    layoutUpdate,
                    layoutUserSetting,
                    radioGroup,
                    rlConnectOther,
                    rlMessage,
                    rlShopControl,
                    shopControlIv,
                    switchImage,
                    testTv,
                    updateImage,
                    useInstructionIv,
                    useInstructionRl,
                    userAccountTv,
                    userImage,
                    userNameTv);
        }
        // Runs only after a break. For example, if layoutStore is absent, the message ends with
        // that id's full resource name, and no later id is checked. The error is thrown as a
        // NullPointerException, so callers catching that type also catch a missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
