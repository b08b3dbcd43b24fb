/*
 * Sets up the rate-this-app dialog through RmpAppirater, using localized strings for the title,
 * message and button labels. contentAppirater hands the library a condition callback and the
 * dialog options. The library calls the condition with launch counts, dates and flags to decide
 * whether to show the dialog. The callback refuses once the user has clicked rate or chosen not to
 * be asked again; otherwise it allows the dialog from the third launch on.
 */
package com.jallerix.appmodsminecraft.utils.appiRater;

import android.content.Context;

import com.jallerix.appmodsminecraft.R;

import java.util.Date;

import jp.co.recruit_mp.android.rmp_appirater.RmpAppirater;

public class AppiRater {
    Context context;

    public AppiRater(Context context) {
        this.context = context;
    }

    public void contentAppirater(){
        final String title = context.getString(R.string.title_rate_skins);
        final String message_rate = context.getString(R.string.message_rate);

        // The context is passed both for the library's tracking and for the dialog, so it should
        // be one that can show a dialog.
        RmpAppirater.appLaunched(context
                , new RmpAppirater.ShowRateDialogCondition() {
                    //RateDialog表示確認処理
                    @Override public boolean isShowRateDialog(
                            long appLaunchCount                         //アプリ起動回数
                            , long appThisVersionCodeLaunchCount        //アプリバージョン毎の起動回数
                            , long appFirstLaunchDate                   //アプリ初回起動日時
                            , int appVersionCode
                            , int previousAppVersionCode
                            , java.util.Date rateClickDate              //レートクリック日時
                            , Date reminderClickDate                    //リマインダクリック日時
                            , boolean doNotShowAgain) {
                        // A recorded rate click always blocks the dialog, whatever the launch
                        // count.
                        if (rateClickDate != null) {
                            return false;
                        }
                        if (doNotShowAgain) {
                            return false;
                        }
                        // Worked example: with no rate click and no opt-out, launch 2 returns
                        // false, while launch 3 and every later launch return true. The reminder
                        // date and version codes are not consulted.
                        if (appLaunchCount >= 3L) {
                            return true;
                        }
                        return false;
                    }
                }
                //RateDialogオプション設定
                , new RmpAppirater.Options(
                        title                                                  //ダイアログタイトル
                        , message_rate                                         //ダイアログメッセージ
                        , context.getString(R.string.rate_skins)               //ポジティブボタンラベル
                        , context.getString(R.string.remind_me_later_skins)    //ニュートラルボタンラベル
                        , context.getString(R.string.no_thanks_skins))         //ネガティブボタンラベル

        );
    }
}
