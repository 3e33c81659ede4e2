/*
 * Wires the registration screen's views onto a FragRegister instance and clears them again. bind
 * looks up each of fourteen ids in the given source. It casts each view it finds to its field's
 * type and stores it on the target. For the register and get-code buttons it also attaches tap
 * listeners that call back into the target. unbind sets the same fourteen fields back to null, so
 * the target can use these fields only between a bind and the next unbind.
 */
package com.jallara.frou.expert.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

public class FragRegister$$ViewBinder<T extends FragRegister> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each listener has to be attached
        // before the next findRequiredView call overwrites it.
        View view;
        // findRequiredView fails if the id is absent under source, and the quoted text names the
        // field in that failure; castView then converts the view to the declared field type.
        view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
        target.ivFragTitleBack = finder.castView(view, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
        view = finder.findRequiredView(source, R.id.txt_frag_back, "field 'txtFragBack'");
        target.txtFragBack = finder.castView(view, R.id.txt_frag_back, "field 'txtFragBack'");
        view = finder.findRequiredView(source, R.id.txt_frag_title, "field 'txtFragTitle'");
        target.txtFragTitle = finder.castView(view, R.id.txt_frag_title, "field 'txtFragTitle'");
        view = finder.findRequiredView(source, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
        target.txtFragConfirm = finder.castView(view, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
        target.etVcode = finder.castView(view, R.id.et_vcode, "field 'etVcode'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.tv_tologin, "field 'tvTologin'");
        target.tvTologin = finder.castView(view, R.id.tv_tologin, "field 'tvTologin'");
        // The description names both the field and the click method because this one view serves
        // both, and the listener below goes on this same view before it is reassigned.
        view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onBtRegisterClick'");
        target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
        // The debouncing listener drops repeat taps that arrive before the next frame, so a fast
        // double tap calls onBtRegisterClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtRegisterClick();
            }
        });
        view = finder.findRequiredView(source, R.id.bt_get_vcode, "field 'btGetVcode' and method 'onBtGetVcodeClick'");
        target.btGetVcode = finder.castView(view, R.id.bt_get_vcode, "field 'btGetVcode'");
        // The same pattern applies to the verification-code button, so a fast repeat tap does not
        // call onBtGetVcodeClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtGetVcodeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.et_invitationCode, "field 'etInvitationCode'");
        target.etInvitationCode = finder.castView(view, R.id.et_invitationCode, "field 'etInvitationCode'");
        view = finder.findRequiredView(source, R.id.cb_user_agreement, "field 'cbUserAgreement'");
        target.cbUserAgreement = finder.castView(view, R.id.cb_user_agreement, "field 'cbUserAgreement'");
        view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement'");
        target.tvUserAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'");
        view = finder.findRequiredView(source, R.id.tv_guest, "field 'tvGuest'");
        target.tvGuest = finder.castView(view, R.id.tv_guest, "field 'tvGuest'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the references to the old view tree; FragRegister's
        // countdown tick checks btGetVcode for null because of this.
        target.ivFragTitleBack = null;
        target.txtFragBack = null;
        target.txtFragTitle = null;
        target.txtFragConfirm = null;
        target.etPhone = null;
        target.etVcode = null;
        target.etPassword = null;
        target.tvTologin = null;
        target.btRegister = null;
        target.btGetVcode = null;
        target.etInvitationCode = null;
        target.cbUserAgreement = null;
        target.tvUserAgreement = null;
        target.tvGuest = null;
    }
}
