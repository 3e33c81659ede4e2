/*
 * Robolectric tests of QuestionaireActivity in two modes: a library list (no extras) and a preview
 * opened with info "pre" plus chat-card extras. A further test binds AdapterQuestionList directly.
 * openCard builds the intent and waits for a known question text. option climbs from a text view
 * to its row, and icon and background read the row's selection icon resource and colour. The tall
 * h2400dp screen lets the visibleTexts checks see every question.
 */
package com.jallara.frou.expert.ui.consult;

import static com.jallara.frou.expert.ui.consult.AppointmentsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.QuestionnaireBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class QuestionnaireTest extends AppTest {

    /** Opens the questionnaire screen with a chat card's extras (name, value pairs) and waits for its questions. */
    private static QuestionaireActivity openCard(String... extras) {
        // Every card intent carries info "pre", and the varargs are read pairwise as name then
        // value, so they must come in pairs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionaireActivity.class).putExtra("info", "pre");
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        QuestionaireActivity a = Robolectric.buildActivity(QuestionaireActivity.class, intent).setup().get();
        // A known question text serves as the readiness marker that the questions have loaded.
        waitFor(() -> visibleTexts(a).contains("打鼾或憋气"));
        return a;
    }

    /** The option row (icon, text, background) showing the given option text. */
    private static View option(View root, String text) {
        // Takes the parent of the view carrying the text as the option row, so each option text
        // must sit directly inside its row.
        return (View) withText(root, text).getParent();
    }

    private static int icon(View option) {
        // Robolectric's shadow reports which resource the icon drawable came from, which tells the
        // _nor and _pre variants apart.
        return shadowOf(((ImageView) option.findViewById(R.id.iv_switch_selected)).getDrawable()).getCreatedFromResId();
    }

    private static int background(View option) {
        // Casts the background to ColorDrawable, so an option row must use a plain colour
        // background for this check to work.
        return ((ColorDrawable) option.getBackground()).getColor();
    }

    @Test
    public void theLibraryListsQuestionnairesAndARowOpensItsPreview() {
        signedInAs("1", 0);
        Activity a = Robolectric.buildActivity(QuestionaireActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_questionaire_list);
        waitFor(() -> rv.getChildCount() == 3);
        assertTrue(visibleTexts(a).contains("睡眠问卷\n匹兹堡睡眠质量指数\n失眠严重程度指数\nEpworth嗜睡量表\n"));
        row(rv, "失眠严重程度指数").performClick();
        waitFor(() -> visibleTexts(a).contains("对目前睡眠模式的满意度"));
        assertTrue(visibleTexts(a).contains("失眠严重程度指数\n失眠严重程度指数\n86人测试过\n评估失眠问题的严重程度。\n1、入睡困难的程度\n"));
    }

    @Test
    public void aPreviewShowsTheHeaderAndEachQuestionByItsType() {
        signedInAs("1", 0);
        // Without answerPaperId nothing is selected: a single-choice option shows btn_option_nor
        // and a multi-choice option shows btn_multiselect_nor.
        Activity a = openCard("paperId", "301", "title", "匹兹堡睡眠质量指数");
        String texts = visibleTexts(a);
        assertTrue(texts, texts.contains("匹兹堡睡眠质量指数\n匹兹堡睡眠质量指数\n128人测试过\n评估您最近一个月的睡眠质量，约需5分钟。\n"
                + "以下问题仅与您最近一个月的睡眠情况有关\n1、近一个月，晚上通常几点上床睡觉？\n"));
        assertTrue(texts, texts.contains("3、近一个月，您对自己睡眠质量的总体评价是？\n很好\n较好\n较差\n很差\n4、"));
        View root = a.getWindow().getDecorView();
        assertEquals(R.mipmap.btn_option_nor, icon(option(root, "较差")));
        assertEquals(R.mipmap.btn_multiselect_nor, icon(option(root, "多梦")));
    }

    @Test
    public void aUsersAnswersMarkTheChosenOptionsAndShowTheFilledInText() {
        signedInAs("1", 0);
        // With answerPaperId and vebebeUserId, the user's answers load. Free-text answers appear
        // under their questions, and chosen options get the _pre icon on a 0xFFE6E6E6 background,
        // while unchosen options stay _nor on white.
        Activity a = openCard("title", "匹兹堡睡眠质量指数", "answerPaperId", "401", "vebebeUserId", "101");
        assertTrue(visibleTexts(a).contains("1、近一个月，晚上通常几点上床睡觉？\n23:30\n2、近一个月，每夜实际睡眠多少小时？\n5\n"));
        View root = a.getWindow().getDecorView();
        assertEquals(R.mipmap.btn_option_pre, icon(option(root, "较差")));
        assertEquals(0xFFE6E6E6, background(option(root, "较差")));
        assertEquals(R.mipmap.btn_option_nor, icon(option(root, "很好")));
        assertEquals(0xFFFFFFFF, background(option(root, "很好")));
        for (String chosen : new String[]{"入睡困难", "夜间易醒或早醒"}) {
            assertEquals(R.mipmap.btn_multiselect_pre, icon(option(root, chosen)));
            assertEquals(0xFFE6E6E6, background(option(root, chosen)));
        }
        assertEquals(R.mipmap.btn_multiselect_nor, icon(option(root, "多梦")));
    }

    /** A choice question whose options are empty binds as a question with no options. */
    @Test
    public void aChoiceQuestionWithEmptyOptionsShowsWithoutOptions() {
        AdapterQuestionList adapter = new AdapterQuestionList(RuntimeEnvironment.getApplication());
        adapter.setData(new Gson().fromJson("{\"questionList\":[{\"questionNumber\":\"1\",\"questionTitle\":\"空选项\","
                + "\"questionType\":\"1\",\"optionContent\":\"\"}]}", QuestionnaireBean.class));
        // The single question is read at position 1 rather than 0, so position 1 holds the first
        // question; the view type is taken from that same position.
        RecyclerView.ViewHolder h = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(1));
        adapter.bindViewHolder(h, 1);
        assertEquals("1、空选项", text(h.itemView, R.id.tv_question_name));
        // An empty optionContent should give an options adapter with zero items, not one blank
        // option.
        assertEquals(0, ((RecyclerView) h.itemView.findViewById(R.id.rv_select_item_list)).getAdapter().getItemCount());
    }
}
