/*
 * Opens the built-in text screen for each type from 0 to 2 and checks its title, its number of
 * sections (3, 2, 2) and the first section's title with non-empty content. It also checks that the
 * agree bar shows only for type 0.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.renvorix.mimi.R;

import org.junit.Test;

/** Built-in texts (LocalAgreementActivity, "type" 0 face agreement, 1 usage guide, 2 dating guide). */
public class LocalAgreementActivityTest extends MineAppTest {

    @Test
    public void showsTheBuiltInTextsOfEachType() {
        String[][] expected = {{"人脸采集协议", "功能说明"}, {"使用攻略", "赚钱攻略"}, {"约会攻略", "在线征婚相亲"}};
        // Section counts per type, indexed by type like expected.
        int[] sections = {3, 2, 2};
        for (int type = 0; type < 3; type++) {
            Intent intent = new Intent(app(), LocalAgreementActivity.class);
            intent.putExtra("type", type);
            LocalAgreementActivity page = open(LocalAgreementActivity.class, intent);
            assertEquals(expected[type][0], text(page, R.id.headTitle));
            LinearLayout list = page.findViewById(R.id.linearView);
            assertEquals(sections[type], list.getChildCount());
            assertEquals(expected[type][1], text(list.getChildAt(0), R.id.title));
            assertFalse(text(list.getChildAt(0), R.id.content).isEmpty());
            assertEquals(type == 0 ? View.VISIBLE : View.GONE, page.findViewById(R.id.agreeBottom).getVisibility());
        }
    }
}
