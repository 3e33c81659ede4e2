package com.jallara.frou.expert.util;

import com.jallara.frou.expert.model.bean.PatientBean;

import java.util.Comparator;

/**
 * Orders patients by the index letter of their name, A to Z, with "#" (names that do not start
 * with a letter or a common Chinese character) last.
 */
public class MyComparator implements Comparator<PatientBean> {

    @Override
    public int compare(PatientBean o1, PatientBean o2) {
        String l1 = o1.getFirstLetter();
        String l2 = o2.getFirstLetter();
        if (l1.equals(l2)) {
            return 0;
        }
        if (l1.equals("#")) {
            return 1;
        }
        if (l2.equals("#")) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
