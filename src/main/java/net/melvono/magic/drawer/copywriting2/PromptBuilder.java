/*
 * Builds the inputs for text-generation prompts from localized string resources, which it reads
 * through the application context that LinkLauncher provides. getLangItems gives a fixed list of
 * eight target languages. buildCopyWriting turns a CopyWritingEntry into one prompt string: the
 * entry's mode code picks a template, and the entry's own fields fill it. Neither method keeps
 * state, so each call reads the resources afresh.
 */
package net.melvono.magic.drawer.copywriting2;

import com.wl.android.magic.drawer.R;

import app.support.LinkLauncher;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.bean.LangItem;
import net.melvono.magic.drawer.bean.copywriting.CopyWritingEntry;

public class PromptBuilder {
    /**
     * Returns a new list on each call, in the order of the eight lang_ resources below. Both
     * LangItem constructor arguments receive the same localized string, so each item carries one
     * text twice.
     */
    public static List<LangItem> getLangItems(){
        List<LangItem> langItems = new ArrayList<>();
        langItems.add(new LangItem(LinkLauncher.getAppContext().getString(R.string.lang_chi),LinkLauncher.getAppContext().getString(R.string.lang_chi)));
        langItems.add(new LangItem(LinkLauncher.getAppContext().getString(R.string.lang_eng),LinkLauncher.getAppContext().getString(R.string.lang_eng)));
        langItems.add(new LangItem(LinkLauncher.getAppContext().getString(R.string.lang_jp),LinkLauncher.getAppContext().getString(R.string.lang_jp)));
        langItems.add(new LangItem(LinkLauncher.getAppContext().getString(R.string.lang_kor),LinkLauncher.getAppContext().getString(R.string.lang_kor)));
        langItems.add(new LangItem(LinkLauncher.getAppContext().getString(R.string.lang_rus),LinkLauncher.getAppContext().getString(R.string.lang_rus)));
        langItems.add(new LangItem(LinkLauncher.getAppContext().getString(R.string.lang_fran),LinkLauncher.getAppContext().getString(R.string.lang_fran)));
        langItems.add(new LangItem(LinkLauncher.getAppContext().getString(R.string.lang_es),LinkLauncher.getAppContext().getString(R.string.lang_es)));
        langItems.add(new LangItem(LinkLauncher.getAppContext().getString(R.string.lang_ita),LinkLauncher.getAppContext().getString(R.string.lang_ita)));
        return langItems;
    }
    public static String buildCopyWriting(CopyWritingEntry copyWritingEntry) {
        String str = "";
        // Each mode code picks one template, and codes that share a template fall through to the
        // same return, so 102 and 104 both yield the novel template. getString(id, args) formats
        // the resource with the arguments in the order passed, so the argument order must match
        // the template's placeholders.
        switch (copyWritingEntry.getMode()) {
            case 101:
            case 102:
            case 103:
            case 104:
                // Modes 101 to 104 all fill the novel template with the name, the getNovelNUm
                // value and the content or keywords. The mode itself is not passed in, so the
                // resulting text is the same for all four codes.
                return LinkLauncher.getAppContext().getString(R.string.qs_template_novel, copyWritingEntry.getNovelName(), copyWritingEntry.getNovelNUm(), copyWritingEntry.getContentOrKeyWords());
            case 201:
                return LinkLauncher.getAppContext().getString(R.string.qs_template_friend_circle, copyWritingEntry.getFriendCircleContent());
            case 301:
                return LinkLauncher.getAppContext().getString(R.string.qs_template_birthday, copyWritingEntry.getBlessObj(), copyWritingEntry.getBlessContent());
            case 311:
                // Shares the bless object and content with the birthday template, but inserts
                // getFestival between them, so the festival is the second argument here.
                return LinkLauncher.getAppContext().getString(R.string.qs_template_festival, copyWritingEntry.getBlessObj(), copyWritingEntry.getFestival(), copyWritingEntry.getBlessContent());
            case 401:
            case 402:
            case 403:
                // Modes 401 to 403 share the introduce template, filled with the name and the
                // content or keywords.
                return LinkLauncher.getAppContext().getString(R.string.qs_template_introduce, copyWritingEntry.getIntroduceName(), copyWritingEntry.getIntroduceContentOrKey());
            case 501:
                return LinkLauncher.getAppContext().getString(R.string.qs_template_schedule, copyWritingEntry.getScheduleThemeOrKey());
            case 601:
                // Mode 601 passes the target language first and the text to translate second.
                return LinkLauncher.getAppContext().getString(R.string.qs_template_translate, copyWritingEntry.getTargetLang(), copyWritingEntry.getTranslateContent());
            case 701:
                return LinkLauncher.getAppContext().getString(R.string.qs_template_travel, copyWritingEntry.getTravelAddress(), copyWritingEntry.getTravelDays());
            case 801:
                return LinkLauncher.getAppContext().getString(R.string.qs_template_cook, copyWritingEntry.getCookName());
            case 901:
                // Mode 901 passes three fields in the order getuNameWord, getuName, getuNameAsk.
                return LinkLauncher.getAppContext().getString(R.string.qs_template_take_name, copyWritingEntry.getuNameWord(), copyWritingEntry.getuName(), copyWritingEntry.getuNameAsk());
            // Any mode not listed, such as 0 or 302, lands here and returns the empty string, so
            // callers get "" rather than null.
            default:
                return str;
        }
    }


}
