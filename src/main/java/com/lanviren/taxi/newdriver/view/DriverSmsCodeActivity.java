/*
 * Shows the screen where the driver enters a verification code sent by phone or email, and feeds
 * an SMS read by the system into the same path as typed input. onCreate starts SMS user consent
 * and registers a broadcast receiver, then inflates the layout and attaches listener objects that
 * each receive this activity. onDestroy unregisters that receiver. When the consent flow returns
 * the SMS text through onActivityResult, a regex extracts the code and hands it to a CodeConsumer.
 * The SmsCodeContract setters then switch progress, retry, the no-SMS button, the code field and
 * the countdown timeline on the views found in onCreate.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.appcompat.app.ActionBar;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import app.taxi.core.ui.auth.code.SmsCodeContract;
import app.taxi.core.ui.widget.CodeInput;
import app.taxi.core.ui.screen.ChildManager;
import app.taxi.core.ui.screen.ActorContract;
import app.taxi.core.ui.common.presenter.Presenter;
import app.taxi.android.ui.widget.CodeInputBinding;
import app.taxi.android.ui.widget.ValueBinding;
import app.taxi.android.ui.listener.ClickListenerWrapper;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.view.action.CodeConsumer;
import app.taxi.driver.view.action.CodeChangeListener;
import app.taxi.driver.view.action.NoSmsClickListener;
import app.taxi.driver.view.action.TryAgainClickListener;
import app.taxi.driver.view.action.TermsClickListener;
import app.taxi.driver.view.action.NavigateBack;
import app.taxi.driver.ui.service.sms.SmsRetrieverHolder;
import app.taxi.driver.ui.service.sms.SmsReceiver;
import app.taxi.driver.ui.activity.presenter.DriverSmsCodePresenter;
import app.taxi.driver.layout.LayoutUtils;
import app.taxi.driver.base.util.ActivityUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanviren.taxi.newdriver.widget.TimeLine;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mx.com.kar.conductor.R;

/**
 * Back navigation goes through optionalCallback().ifPresent, so back and up actions do nothing
 * while no callback is present.
 */
public class DriverSmsCodeActivity extends BaseActivity<ActorContract, ChildManager, SmsCodeContract.Callback>
        implements SmsCodeContract {

    /**
     * Used only as the index of the single length filter in setCodeInput.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * onCreate registers and onDestroy unregisters the receiver taken from this holder, so both
     * must resolve to the same receiver for unregisterReceiver to succeed.
     */
    public final SmsRetrieverHolder smsRetriever = new SmsRetrieverHolder(this);

    public ProgressBar progressBar;
    public TextView noSmsButton;
    public EditText codeEdit;
    public View tryAgainButton;
    public TimeLine timeLine;
    public TextView timeLineHint;
    public TextView messageText;
    public TextView toolbarTitle;
    public TextView termsText;

    /**
     * Holds the CodeInputBinding built around codeEdit. applyCodeType and setCodeInput cast it to
     * ValueBinding, so they rely on that binding also being a ValueBinding.
     */
    public CodeInput codeInput;

    /**
     * Built once by createPresenter and reused on later calls.
     */
    public DriverSmsCodePresenter presenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CodeConsumer codeConsumer = new CodeConsumer(this);
        // The last group of at least four digits in the received SMS is taken as the code
        if (requestCode == SmsReceiver.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            // The greedy ".*" makes find() settle on the last digit run of four or more in the
            // matched line. For "Code 4821 valid 10 min" the result is 4821, because 10 is too
            // short. Without DOTALL, "." stops at a newline, so in a multi-line SMS the code comes
            // from the first line that holds such a run.
            Matcher matcher = Pattern.compile(".*\\b(\\d{4,})\\b").matcher(message);
            if (matcher.find()) {
                String code = matcher.group(1);
                if (code != null && !code.isEmpty()) {
                    codeConsumer.accept(code);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish on its own; any
        // closing happens through NavigateBack.
        optionalCallback().ifPresent(NavigateBack.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start the SMS retriever and listen for the incoming verification SMS
        SmsRetriever.getClient(this).startSmsUserConsent(null);
        // With SEND_PERMISSION as the broadcast permission, only senders holding that permission
        // can deliver to the receiver. Because the scheduler is null, onReceive runs on the main
        // thread.
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsRetriever.receiver.getValue(), filter,
                SmsRetriever.SEND_PERMISSION, null);

        // Every findViewById below depends on this layout having been set first.
        LayoutUtils.setContentLayout(this, R.layout.sms_code);
        ActivityUtils.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        LayoutUtils.setNavigationIcon(this, R.drawable.ic_header_back_arrow_a);

        codeEdit = findViewById(R.id.sms_code_edit);
        codeEdit.requestFocus();
        CodeInputBinding codeInputBinding = new CodeInputBinding(codeEdit);
        codeInput = codeInputBinding;
        // Attaching the listener to the binding routes each edit of codeEdit to
        // CodeChangeListener.
        codeInputBinding.onChangeListener = new CodeChangeListener(this);

        progressBar = findViewById(R.id.sms_code_progress);
        noSmsButton = findViewById(R.id.sms_code_no_sms);
        noSmsButton.setOnClickListener(new NoSmsClickListener(this));
        tryAgainButton = findViewById(R.id.sms_code_tryagain);
        tryAgainButton.setOnClickListener(new TryAgainClickListener(this));
        timeLine = findViewById(R.id.sms_code_time_line);
        timeLineHint = findViewById(R.id.sms_code_time_line_hint);
        messageText = findViewById(R.id.sms_code_message);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title view is looked up inside the toolbar, not across the whole layout.
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        termsText = findViewById(R.id.sms_code_agreement_text);

        View termsAndConditionsButton = findViewById(R.id.sms_code_terms_and_conditions);
        // The null check lets layouts without a terms button work; in that case no click handler
        // is attached.
        if (termsAndConditionsButton != null) {
            termsAndConditionsButton.setOnClickListener(new ClickListenerWrapper(new TermsClickListener(this)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(smsRetriever.receiver.getValue());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same NavigateBack path as the hardware back button.
        if (item.getItemId() == android.R.id.home) {
            optionalCallback().ifPresent(NavigateBack.INSTANCE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Presenter createPresenter() {
        if (presenter == null) {
            presenter = new DriverSmsCodePresenter(this);
        }
        return presenter;
    }

    @Override
    public void showMessage(String message) {
        ActivityUtils.showMessage(this, message);
    }

    @Override
    public void applyCodeType(CodeType codeType) {
        // Any code type other than EMAIL or PHONE leaves the title, hint and terms text unchanged.
        if (codeType == CodeType.EMAIL) {
            toolbarTitle.setText(R.string.EmailCode_Title);
            ((ValueBinding) codeInput).setHint(getString(R.string.EmailCode_VerificationCode_Hint));
            termsText.setText(R.string.EmailCode_Terms_Label);
        } else if (codeType == CodeType.PHONE) {
            toolbarTitle.setText(R.string.SmsCode_Title);
            ((ValueBinding) codeInput).setHint(getString(R.string.SmsCode_VerificationCode_Hint));
            termsText.setText(R.string.SmsCode_Terms_Label);
        }
    }

    @Override
    public void setTryAgainVisible(boolean visible) {
        tryAgainButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);

        // While progress shows, code entry and the no-SMS button are disabled; hiding progress
        // enables them again. The try-again button is not affected.
        codeInput.setEnabled(!visible);
        noSmsButton.setEnabled(!visible);
    }

    @Override
    public void setNoSmsButton(boolean visible, String text) {
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the try-again
        // button.
        noSmsButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        noSmsButton.setText(text);
    }

    @Override
    public void setCodeInput(String value, int maxLength) {
        // setFilters replaces every existing filter with a single length limit. With maxLength 4,
        // characters typed beyond the fourth are dropped.
        InputFilter[] filters = new InputFilter[1];
        filters[ZERO_VALUE] = new InputFilter.LengthFilter(maxLength);
        codeEdit.setFilters(filters);

        ((ValueBinding) codeInput).setValue(value);
        // Moves the cursor to the end of the value just set.
        codeEdit.setSelection(codeEdit.length());
    }

    @Override
    public void setMessage(String text) {
        messageText.setText(text);
    }

    @Override
    public void setTimeLine(boolean visible, long start, long finish, String hint) {
        // The hint's visibility depends only on whether hint is null, independent of visible. A
        // hidden timeline stays INVISIBLE and keeps its space.
        timeLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        timeLineHint.setText(hint);
        timeLineHint.setVisibility(hint != null ? View.VISIBLE : View.INVISIBLE);

        if (visible) {
            timeLine.start(start, finish, true);
        } else {
            timeLine.stop();
        }
    }

}
