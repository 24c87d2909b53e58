/*
 * Collects input for one copywriting task, sends it as an AI chat question and stores the finished
 * answer. The intent's type picks an input fragment; pressing create runs generateCopy directly in
 * mode 1, otherwise it calls verify and generation is left to the login-required observer.
 * generateCopy validates the fragment's fields, fills a CopyWritingEntry and hands it to
 * submitEntry, which builds the prompt and posts the question. The view model then reports a
 * question id, which is polled every queryInterval milliseconds until an answer marked complete
 * arrives; that answer is saved as a Room record and the result screen opens.
 */
package net.melvono.magic.drawer.modules.activity.copywritting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.support.DialogUtils;
import app.support.LinkLauncher;
import app.view.binding.CopyWritingBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;

import net.melvono.magic.drawer.base.BaseFragment;
import net.melvono.magic.drawer.base.BaseViewModelActivity;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.bean.aichat.WrapAnswer;
import net.melvono.magic.drawer.bean.aichat.WrapFailMsg;
import net.melvono.magic.drawer.bean.aichat.WrapQsPid;
import net.melvono.magic.drawer.bean.copywriting.CopyWritingEntry;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.copywriting.CopywritingDao;
import net.melvono.magic.drawer.dao.copywriting.CopywritingRecord;
import net.melvono.magic.drawer.dialog.LoadingDialog;
import net.melvono.magic.drawer.model.CopywritingSavedEvent;
import net.melvono.magic.drawer.modules.activity.LoginActivity;
import net.melvono.magic.drawer.modules.activity.VipDialogActivity;
import net.melvono.magic.drawer.copywriting2.PromptBuilder;
import net.melvono.magic.drawer.copywriting.BlessingFragment;
import net.melvono.magic.drawer.copywriting.CopyLengthFragment;
import net.melvono.magic.drawer.copywriting.CopyTypeFragment;
import net.melvono.magic.drawer.copywriting.DishFragment;
import net.melvono.magic.drawer.copywriting.FestivalBlessingFragment;
import net.melvono.magic.drawer.copywriting.LabelProvider;
import net.melvono.magic.drawer.copywriting.NameFragment;
import net.melvono.magic.drawer.copywriting.SchedulePeriodFragment;
import net.melvono.magic.drawer.copywriting.ShareContentFragment;
import net.melvono.magic.drawer.copywriting.TranslateFragment;
import net.melvono.magic.drawer.copywriting.TravelFragment;
import net.melvono.magic.drawer.viewmodel.AiChatViewModel;
import net.melvono.magic.drawer.util.Analytics;
import app.support.HashUtils;

import org.greenrobot.eventbus.EventBus;

public class CopyWritingActivity extends BaseViewModelActivity<CopyWritingBinding, AiChatViewModel> implements View.OnClickListener {
  /**
   * Shown as the screen title and copied into every CopyWritingEntry and into the result screen.
   */
  private String title;
  /**
   * Type code from the intent; showFragmentForType maps it to an input form and each entry records
   * it.
   */
  private int type;
  /**
   * The form currently in the container; generateCopy branches on its concrete class.
   */
  private Fragment currentFragment;
  private LoadingDialog loadingDialog;
  /**
   * The last submitted entry. The answer observer fills in its AI answer and timestamp, so
   * submitEntry must have run before a complete answer arrives.
   */
  private CopyWritingEntry entry;
  /**
   * Read once when the activity is constructed; used as the delay before each poll for an answer.
   */
  private final long queryInterval = SettingStore.getConfig().getQueryAnswerInterval();
  /**
   * Main-looper handler that carries the pending polls; onDestroy clears it.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  private void dismissLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Stores the entry for the answer observer before posting, and shows the dialog that the answer,
   * failure, login-required and verify-error observers dismiss.
   */
  private void submitEntry(CopyWritingEntry entry) {
    this.entry = entry;
    showLoadingDialog();
    String prompt = PromptBuilder.buildCopyWriting(entry);
    viewModel.postQuestion("", prompt, new ArrayList<>());
  }

  // Picks the input form for the copywriting type
  private void showFragmentForType(int type) {
    // Types 101 to 104 and 401 to 403 each share one fragment class that receives the type and
    // title; every other listed code gets a fixed class with no arguments. A code not listed
    // leaves currentFragment as it was.
    switch (type) {
      case 101:
      case 102:
      case 103:
      case 104:
        currentFragment = CopyTypeFragment.newInstance(type, title);
        break;
      case 201:
        currentFragment = BaseFragment.newInstance(ShareContentFragment.class);
        break;
      case 301:
        currentFragment = BaseFragment.newInstance(BlessingFragment.class);
        break;
      case 311:
        currentFragment = BaseFragment.newInstance(FestivalBlessingFragment.class);
        break;
      case 401:
      case 402:
      case 403:
        currentFragment = CopyLengthFragment.newInstance(type, title);
        break;
      case 501:
        currentFragment = BaseFragment.newInstance(SchedulePeriodFragment.class);
        break;
      case 601:
        currentFragment = BaseFragment.newInstance(TranslateFragment.class);
        break;
      case 701:
        currentFragment = BaseFragment.newInstance(TravelFragment.class);
        break;
      case 801:
        currentFragment = BaseFragment.newInstance(DishFragment.class);
        break;
      case 901:
        currentFragment = BaseFragment.newInstance(NameFragment.class);
        break;
      default:
        break;
    }
    if (currentFragment != null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // replace swaps out any form from an earlier intent, so after onNewIntent only the new one
      // is shown.
      transaction.replace(binding.container.getId(), currentFragment);
      transaction.commit();
    }
  }

  private void handleIntent(Intent intent) {
    if (intent != null) {
      title = intent.getStringExtra("title");
      binding.tvTitle.setText(title);
      type = intent.getIntExtra("type", 0);
      showFragmentForType(type);
    }
  }

  /**
   * Returns true only when at least one text is given and none is null or empty; the loop stops at
   * the first empty one. For ("5", "") the result is false and the fill-input toast shows; with no
   * arguments it is false as well.
   */
  private boolean validateInputs(String... texts) {
    boolean result = false;
    if (texts != null && texts.length > 0) {
      for (String text : texts) {
        if (TextUtils.isEmpty(text)) {
          result = false;
          break;
        } else {
          result = true;
        }
      }
    }
    if (!result) {
      ToastUtils.showShort(getString(R.string.tip_fill_input));
    }
    return result;
  }

  /**
   * Keys must match handleIntent; a missing type reads as 0, which maps to no form.
   */
  public static void start(Context context, String title, int type) {
    Intent intent = new Intent(context, CopyWritingActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  private void observeResults() {
    // Any failure ends the wait by dismissing the dialog and toasting the message it carries.
    viewModel.getFailMsg().observe(this, new Observer<WrapFailMsg>() {
      @Override
      public void onChanged(WrapFailMsg wrapFailMsg) {
        dismissLoadingDialog();
        ToastUtils.showShort(wrapFailMsg.getMsg());
      }
    });
    viewModel.getAnswer().observe(this, new Observer<WrapAnswer>() {
      @Override
      public void onChanged(WrapAnswer wrapAnswer) {
        // Only a complete answer is stored; anything else schedules another poll with the same
        // chat id and pid after queryInterval, so polling repeats until complete is 1.
        if (wrapAnswer.getComplete() == 1) {
          entry.setAiAnswer(wrapAnswer.getAnswer().getContent());
          entry.setTs(System.currentTimeMillis());
          // The entry is saved as Gson JSON under an id hashed from a time-stamped key, then a
          // CopywritingSavedEvent tells listeners a new record exists before the result screen
          // opens.
          CopywritingDao dao = BaseRoomDatabase.getInstance(getContext()).copywritingDao();
          CopywritingRecord record = new CopywritingRecord();
          record.setEntityContent(new com.google.gson.Gson().toJson(entry));
          record.setRid(HashUtils.md5("copy_writing-" + System.currentTimeMillis()));
          dao.insert(record);
          EventBus.getDefault().post(new CopywritingSavedEvent());
          dismissLoadingDialog();
          CopyWritingResultActivity.start(getContext(), title, entry);
        } else {
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              requestAnswer(wrapAnswer.getChatId(), wrapAnswer.getPid());
            }
          }, queryInterval);
        }
      }
    });
    // The question id starts the polling loop, with the first request after one queryInterval.
    viewModel.getQsPid().observe(this, new Observer<WrapQsPid>() {
      @Override
      public void onChanged(WrapQsPid wrapQsPid) {
        if (wrapQsPid != null) {
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              requestAnswer(wrapQsPid.getChatId(), wrapQsPid.getQs().getPid());
            }
          }, queryInterval);
        }
      }
    });
    // True opens the VIP dialog instead of generating; false goes ahead with generateCopy.
    viewModel.getLoginRequired().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        dismissLoadingDialog();
        if (aBoolean) {
          VipDialogActivity.launch(getContext());
        } else {
          generateCopy();
        }
      }
    });
    // Clears both the dialog and the base class's loading view before toasting the message.
    viewModel.getVerifyError().observe(this, msg -> {
      dismissLoadingDialog();
      dismissLoading();
      ToastUtils.showShort(msg);
    });
  }

  private void requestAnswer(String chatId, int pid) {
    viewModel.searchAnswer(chatId, pid);
  }

  private void showLoadingDialog() {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
    }
    loadingDialog.show();
  }

  /**
   * Does nothing unless the current form is a LabelProvider; the instanceof chain then reads that
   * form's own fields, validates them and submits. Fields passed to validateInputs are required,
   * while the rest may be empty.
   */
  private void generateCopy() {
    if (currentFragment != null && currentFragment instanceof LabelProvider) {
      HashUtils.md5("copy-writing" + System.currentTimeMillis());
      if (currentFragment instanceof CopyTypeFragment) {
        String bookName = ((CopyTypeFragment) currentFragment).getKeyword();
        String wordNum = ((CopyTypeFragment) currentFragment).getWordsInput();
        String contentOrKey = ((CopyTypeFragment) currentFragment).getContent();
        int maxWordLimit = ((CopyTypeFragment) currentFragment).getWordLimit();
        // The word count and content are required, the keyword is not. With a limit of 200 and an
        // input of "300", 300 > 200 shows the max-length toast with 200 and nothing is sent.
        boolean validInputs = validateInputs(wordNum, contentOrKey);
        if (validInputs) {
          long wordNumL = Long.parseLong(wordNum);
          if (wordNumL > maxWordLimit) {
            ToastUtils.showShort(getString(R.string.tip_max_len_limit, maxWordLimit));
          } else {
            CopyWritingEntry entry = new CopyWritingEntry(type, title);
            entry.setNovelName(bookName);
            entry.setNovelNUm(wordNum);
            entry.setContentOrKeyWords(contentOrKey);
            submitEntry(entry);
          }
        }
      } else if (currentFragment instanceof ShareContentFragment) {
        String contentOrKey = ((ShareContentFragment) currentFragment).getContent();
        if (validateInputs(contentOrKey)) {
          CopyWritingEntry entry = new CopyWritingEntry(type, title);
          entry.setFriendCircleContent(contentOrKey);
          submitEntry(entry);
        }
      } else if (currentFragment instanceof BlessingFragment) {
        String blessObj = ((BlessingFragment) currentFragment).getObject();
        String blessContent = ((BlessingFragment) currentFragment).getContent();
        // Only the blessing target is required; the blessing content may be empty.
        if (validateInputs(blessObj)) {
          CopyWritingEntry entry = new CopyWritingEntry(type, title);
          entry.setBlessObj(blessObj);
          entry.setBlessContent(blessContent);
          submitEntry(entry);
        }
      } else if (currentFragment instanceof FestivalBlessingFragment) {
        String festival = ((FestivalBlessingFragment) currentFragment).getFestival();
        String blessObj = ((FestivalBlessingFragment) currentFragment).getObject();
        String blessContent = ((FestivalBlessingFragment) currentFragment).getContent();
        if (validateInputs(festival, blessObj)) {
          CopyWritingEntry entry = new CopyWritingEntry(type, title);
          entry.setBlessObj(blessObj);
          entry.setBlessContent(blessContent);
          entry.setFestival(festival);
          submitEntry(entry);
        }
      } else if (currentFragment instanceof CopyLengthFragment) {
        String wordNum = ((CopyLengthFragment) currentFragment).getWordsInput();
        String contentOrKey = ((CopyLengthFragment) currentFragment).getContent();
        int maxWordLimit = ((CopyLengthFragment) currentFragment).getWordLimit();
        String bookName = ((CopyLengthFragment) currentFragment).getKeyword();
        // Same rule as the CopyTypeFragment branch, but the values go into the introduce fields of
        // the entry.
        boolean validInputs = validateInputs(wordNum, contentOrKey);
        if (validInputs) {
          long wordNumL = Long.parseLong(wordNum);
          if (wordNumL > maxWordLimit) {
            ToastUtils.showShort(getString(R.string.tip_max_len_limit, maxWordLimit));
          } else {
            CopyWritingEntry entry = new CopyWritingEntry(type, title);
            entry.setIntroduceName(bookName);
            entry.setIntroduceWordNum(wordNum);
            entry.setIntroduceContentOrKey(contentOrKey);
            submitEntry(entry);
          }
        }
      } else if (currentFragment instanceof SchedulePeriodFragment) {
        String period = ((SchedulePeriodFragment) currentFragment).getPeriod();
        String theme = ((SchedulePeriodFragment) currentFragment).getTheme();
        if (validateInputs(period, theme)) {
          CopyWritingEntry entry = new CopyWritingEntry(type, title);
          entry.setSchedulePeriod(period);
          entry.setScheduleThemeOrKey(theme);
          submitEntry(entry);
        }
      } else if (currentFragment instanceof TranslateFragment) {
        String contentOrKey = ((TranslateFragment) currentFragment).getContent();
        String targetLauage = ((TranslateFragment) currentFragment).getLang();
        if (validateInputs(contentOrKey, targetLauage)) {
          CopyWritingEntry entry = new CopyWritingEntry(type, title);
          entry.setTranslateContent(contentOrKey);
          entry.setTargetLang(targetLauage);
          submitEntry(entry);
        }
      } else if (currentFragment instanceof TravelFragment) {
        String day = ((TravelFragment) currentFragment).getDays();
        String address = ((TravelFragment) currentFragment).getContent();
        if (validateInputs(address, day)) {
          CopyWritingEntry entry = new CopyWritingEntry(type, title);
          entry.setTravelDays(day);
          entry.setTravelAddress(address);
          submitEntry(entry);
        }
      } else if (currentFragment instanceof DishFragment) {
        String dishName = ((DishFragment) currentFragment).getContent();
        if (validateInputs(dishName)) {
          CopyWritingEntry entry = new CopyWritingEntry(type, title);
          entry.setCookName(dishName);
          submitEntry(entry);
        }
      } else if (currentFragment instanceof NameFragment) {
        String name = ((NameFragment) currentFragment).getContent();
        String wordNum = ((NameFragment) currentFragment).getWordNum();
        String contentOrKey = ((NameFragment) currentFragment).getName();
        // Name forms use a fixed cap of 5 instead of a fragment limit: "6" is rejected with the
        // toast showing 5, while "5" passes.
        if (validateInputs(name, wordNum)) {
          long wordNumL = Long.parseLong(wordNum);
          if (wordNumL > 5) {
            ToastUtils.showShort(getString(R.string.tip_max_len_limit, 5));
          } else {
            CopyWritingEntry entry = new CopyWritingEntry(type, title);
            entry.setuName(name);
            entry.setuNameWord(wordNum);
            entry.setuNameAsk(contentOrKey);
            submitEntry(entry);
          }
        }
      }
    }
  }

  @Override
  protected void initData() {
    handleIntent(getIntent());
    binding.iconBack.setOnClickListener(this);
    binding.btnCreate.setOnClickListener(this);
    observeResults();
  }

  @Override
  protected Class<AiChatViewModel> getViewModelClass() {
    return AiChatViewModel.class;
  }

  @Override
  public void onClick(View v) {
    if (v == binding.iconBack) {
      onBackPressed();
    } else if (v == binding.btnCreate) {
      Analytics.trackEvent(getContext(), "101020", "用户点击文案场景工具的开始生成按钮");
      // When LinkLauncher is enabled, the click only opens login and generation is not attempted.
      if (LinkLauncher.isEnabled()) {
        LoginActivity.start(getContext());
        return;
      }
      // Mode 1 generates at once; other modes call verify, and generation is left to the
      // login-required observer.
      if (DialogUtils.getMode() != 1) {
        viewModel.verify();
      } else {
        generateCopy();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismisses the dialog so it does not outlive the window, and drops queued polls so
    // requestAnswer is not called after destruction.
    dismissLoadingDialog();
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A new intent for this reused activity re-reads title and type and swaps the form.
    handleIntent(intent);
  }

  @Override
  protected CopyWritingBinding createBinding() {
    return CopyWritingBinding.inflate(getLayoutInflater());
  }
}
