// Part of the stand-in for Android-PickerView (not served by Maven Central): the settings both builders share.
package com.bigkoo.pickerview.builder;

import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

@SuppressWarnings("unchecked")
abstract class BaseBuilder<B extends BaseBuilder<B>> {
    final BasePickerView.Options o = new BasePickerView.Options();

    public B setBgColor(int color) {
        o.bgColor = color;
        return (B) this;
    }

    public B setTitleBgColor(int color) {
        o.titleBgColor = color;
        return (B) this;
    }

    public B setSubmitColor(int color) {
        o.submitColor = color;
        return (B) this;
    }

    public B setCancelColor(int color) {
        o.cancelColor = color;
        return (B) this;
    }

    public B setSubCalSize(int size) {
        o.buttonTextSize = size;
        return (B) this;
    }

    public B setTextColorCenter(int color) {
        o.textColor = color;
        return (B) this;
    }

    public B setContentTextSize(int size) {
        o.textSize = size;
        return (B) this;
    }

    /** Whether the wheels wrap around from the last item to the first. */
    public B isCyclic(boolean cyclic) {
        o.cyclic = cyclic;
        return (B) this;
    }

    /** Shows the picker inside this view group instead of a dialog. */
    public B setDecorView(ViewGroup decorView) {
        o.decorView = decorView;
        return (B) this;
    }

    /** Uses this layout around the wheels (they go into its view with id "optionspicker", else at its end). */
    public B setLayoutRes(int layoutRes, CustomListener listener) {
        o.layoutRes = layoutRes;
        o.customListener = listener;
        return (B) this;
    }

    // Looks of the wheels that the NumberPicker stand-in draws its own way.

    public B setTitleColor(int color) {
        return (B) this;
    }

    public B setTitleSize(int size) {
        return (B) this;
    }

    public B setTextColorOut(int color) {
        return (B) this;
    }

    public B setLineSpacingMultiplier(float multiplier) {
        return (B) this;
    }

    public B isCenterLabel(boolean centerOnly) {
        return (B) this;
    }

    public B setDividerColor(int color) {
        return (B) this;
    }

    public B setItemVisibleCount(int count) {
        return (B) this;
    }
}
