/*
 * Holds fixed share-target components, a default group list and a list of share targets in one
 * string. defaultShareTarget holds one ShareTargetGroup around messagingComponent, so its prefKey
 * is pref_social_app_ followed by that package with dots turned into underscores:
 * pref_social_app_com_google_android_apps_messaging. shareTargetList separates entries by commas
 * and each package from its activity by a slash; one entry carries two activity names after its
 * package, so splitting that entry on slashes yields three parts.
 */
package unnamed;

import android.content.ComponentName;

public final class ShareTargets {
  /**
   * Each constant names a package and one activity class within it.
   */
  public static final ComponentName messagingComponent =
      new ComponentName("com.google.android.apps.messaging",
          "com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity");
  /**
   * Its package/activity pair also appears in shareTargetList.
   */
  public static final ComponentName groupMeComponent =
      new ComponentName("com.groupme.android", "com.groupme.android.sharing.SharingActivity");
  /**
   * Its package/activity pair also appears in shareTargetList.
   */
  public static final ComponentName signalComponent =
      new ComponentName("org.thoughtcrime.securesms", "org.thoughtcrime.securesms.ShareActivity");

  /**
   * Built when the class loads; ShareTargetGroup reads the first component of its list, so each
   * group here needs at least one component.
   */
  public static final OptionList<ShareTargetGroup> defaultShareTarget =
      OptionList.of(
          new ShareTargetGroup(OptionList.of(
              messagingComponent)));

  /**
   * Comma-separated "package/activity" share targets.
   */
  public static final String shareTargetList =
      "com.facebook.mlite/com.facebook.mlite.share.view.ShareActivity," +
      "com.facebook.orca/com.facebook.messenger.intents.ShareIntentHandler," +
      "com.facebook.katana/com.facebook.inspiration.shortcut.shareintent." +
          "InpirationCameraShareDefaultAlias" +
          "/com.facebook.inspiration.shortcut.shareintent." +
          "InpirationCameraShareTestAliasActionClarify," +
      "com.google.android.apps.messaging/com.google.android.apps.messaging." +
          "ui.conversationlist.ShareIntentActivity," +
      "com.google.android.apps.tachyon/com.google.android.apps.tachyon." +
          "clips.share.ReceiveShareIntentActivity," +
      "com.instagram.android/com.instagram.share.handleractivity." +
          "StoryShareHandlerActivity," +
      "com.kakao.talk/com.kakao.talk.activity.SplashConnectActivity," +
      "jp.naver.line.android/jp.naver.line.android.activity.selectchat." +
          "SelectChatActivityLaunchActivity," +
      "com.snapchat.android/com.snap.mushroom.MainActivity," +
      "org.telegram.messenger/org.telegram.ui.LaunchActivity," +
      "com.viber.voip/com.viber.voip.WelcomeShareActivity," +
      "com.tencent.mm/com.tencent.mm.ui.tools.ShareImgUI," +
      "com.whatsapp/com.whatsapp.ContactPicker," +
      "com.groupme.android/com.groupme.android.sharing.SharingActivity," +
      "kik.android/kik.android.chat.activity.KikPlatformLanding," +
      "com.skype.raider/com.skype4life.MainActivity," +
      "com.discord/com.discord.app.AppActivity$AppAction," +
      "org.thoughtcrime.securesms/org.thoughtcrime.securesms.ShareActivity," +
      "com.imo.android.imoim/com.imo.android.imoim.activities.SharingActivity," +
      "in.mohalla.sharechat/in.mohalla.sharechat.home.main.HomeActivity," +
      "app.buzz.share/com.ss.android.buzz.proxy.MediaIntentReceiveActivity," +
      "com.verizon.messaging.vzmsgs/com.verizon.mms.ui.LaunchConversationActivity," +
      "com.textra/com.mplus.lib.ui.integration.IntegrationActivity," +
      "com.twitter.android/com.twitter.composer.ComposerActivity," +
      "com.google.android.talk/com.google.android.apps.hangouts.phone.ShareIntentActivity," +
      "com.google.android.apps.dynamite/com.google.android.apps.dynamite.activity.main.MainActivity";
}
