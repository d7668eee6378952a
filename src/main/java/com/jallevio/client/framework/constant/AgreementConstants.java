/*
 * Holds two process-wide sets of agreement keys, primary and secondary, through static add, remove
 * and contains helpers. Duplicate keys are stored once. joinSecondaryAgreements turns the
 * secondary set into one comma-separated string.
 */
package com.jallevio.client.framework.constant;

import java.util.HashSet;
import java.util.Iterator;

/**
 * saveData.
 */
public class AgreementConstants {
    /**
     * save url.
     */
    public static final HashSet<String> primaryAgreements = new HashSet<>();

    public static final HashSet<String> secondaryAgreements = new HashSet<>();

    /**
     * get needed joined agreementUrls.
     *
     * @return agreementUrls
     */
    public static String joinSecondaryAgreements() {
        StringBuilder stringBuilder = new StringBuilder();
        // A HashSet gives no fixed order, so {"a","b"} may come out as "a,b" or "b,a".
        Iterator<String> agreements = secondaryAgreements.iterator();
        while (agreements.hasNext()) {
            String s = agreements.next();
            stringBuilder.append(s).append(",");
        }
        String result = stringBuilder.toString();
        // Each key adds a trailing comma, so "a,b," is cut to "a,b". An empty set gives "", which
        // has no comma to remove.
        if (result.endsWith(",")) {
            result = result.substring(0, stringBuilder.length() - 1);
        }
        return result;
    }

    public static boolean containsPrimaryAgreement(String key) {
        return primaryAgreements.contains(key);
    }

    public static boolean containsSecondaryAgreement(String key) {
        return secondaryAgreements.contains(key);
    }

    public static void removePrimaryAgreement(String key) {
        primaryAgreements.remove(key);
    }

    public static void removeSecondaryAgreement(String key) {
        secondaryAgreements.remove(key);
    }

    public static void addPrimaryAgreement(String key) {
        primaryAgreements.add(key);
    }

    public static void addSecondaryAgreement(String key) {
        secondaryAgreements.add(key);
    }
}
