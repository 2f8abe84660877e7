/*
 * Re-exports the view ids that the account screens look up, each under the same name and holding
 * the same int as its generated R.id entry. The values are read when the class initializes, so
 * they always match the R the module was built with. The fields are kept in alphabetical order,
 * which makes a duplicate or absent name easy to spot. The class has no state, and its private
 * constructor means it is never instantiated.
 */
package com.galnolor.account;

/**
 * View ids of the account screens, by name: each field is the generated R.id id.
 */
public final class AccountIdRes {
    /**
     * An id carries no view type, so the caller of findViewById chooses the view class. If the
     * chosen class is wrong, it fails only at run time with a ClassCastException.
     */
    public static final int btForgotSend = R.id.btForgotSend;
    public static final int btLogin = R.id.btLogin;
    public static final int btSignUp = R.id.btSignUp;
    public static final int btnTest = R.id.btnTest;
    public static final int cbSignUpSubscribe = R.id.cbSignUpSubscribe;
    /**
     * An R.id value is shared by every layout that declares the same id name. So etArea, rvArea
     * and the other area ids can appear in more than one layout and still resolve to this one
     * value.
     */
    public static final int etArea = R.id.etArea;
    public static final int etForgotPsdEmail = R.id.etForgotPsdEmail;
    public static final int etLoginEmail = R.id.etLoginEmail;
    public static final int etLoginPassword = R.id.etLoginPassword;
    public static final int etSignUpCheckPassword = R.id.etSignUpCheckPassword;
    public static final int etSignUpEmail = R.id.etSignUpEmail;
    public static final int etSignUpPassword = R.id.etSignUpPassword;
    public static final int flTitleBar = R.id.flTitleBar;
    public static final int forgotPsdScroll = R.id.forgotPsdScroll;
    public static final int ivDeleteArea = R.id.ivDeleteArea;
    public static final int ivForgotPsdBack = R.id.ivForgotPsdBack;
    public static final int ivLoginPsdAppear = R.id.ivLoginPsdAppear;
    public static final int ivLoginSkip = R.id.ivLoginSkip;
    public static final int ivSearchArea = R.id.ivSearchArea;
    public static final int ivSignUpBack = R.id.ivSignUpBack;
    public static final int ivSignUpCheckPsdAppear = R.id.ivSignUpCheckPsdAppear;
    public static final int ivSignUpPsdAppear = R.id.ivSignUpPsdAppear;
    public static final int llSearchArea = R.id.llSearchArea;
    public static final int loginScroll = R.id.loginScroll;
    public static final int rvArea = R.id.rvArea;
    public static final int signUpScroll = R.id.signUpScroll;
    /**
     * These are the only snake-case names here because each field name mirrors its R.id name
     * exactly; renaming the layout id means renaming the field.
     */
    public static final int st_negative = R.id.st_negative;
    public static final int st_positive = R.id.st_positive;
    public static final int titleBar = R.id.titleBar;
    public static final int tvAreaName = R.id.tvAreaName;
    public static final int tvChangeAreaDes = R.id.tvChangeAreaDes;
    public static final int tvForgotPsdCheckPsdTips = R.id.tvForgotPsdCheckPsdTips;
    public static final int tvGonView = R.id.tvGonView;
    public static final int tvLoginEmailTips = R.id.tvLoginEmailTips;
    public static final int tvLoginForgotPsd = R.id.tvLoginForgotPsd;
    public static final int tvLoginPassWordTips = R.id.tvLoginPassWordTips;
    public static final int tvLoginSignUp = R.id.tvLoginSignUp;
    public static final int tvLoginSkip = R.id.tvLoginSkip;
    public static final int tvLoginTitle = R.id.tvLoginTitle;
    public static final int tvRecommended = R.id.tvRecommended;
    public static final int tvSearchTitle = R.id.tvSearchTitle;
    public static final int tvSignAreaName = R.id.tvSignAreaName;
    public static final int tvSignUpCheckPsdTips = R.id.tvSignUpCheckPsdTips;
    public static final int tvSignUpEmailTips = R.id.tvSignUpEmailTips;
    public static final int tvSignUpPassWordTips = R.id.tvSignUpPassWordTips;
    public static final int tvSignUpTermsPolicy = R.id.tvSignUpTermsPolicy;
    public static final int tvSignUpTermsPolicyContent = R.id.tvSignUpTermsPolicyContent;
    public static final int tvTest = R.id.tvTest;
    public static final int vEmail = R.id.vEmail;
    public static final int vPassword = R.id.vPassword;

    private AccountIdRes() {
    }
}
