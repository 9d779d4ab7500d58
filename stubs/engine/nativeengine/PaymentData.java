/*
 * Stand-in for the data extraction of the SDK's native engine: the payment data of a document's
 * recognised text, found by rules. IBAN (checksum and the length of its country), BIC, amount,
 * currency, reference, SEPA creditor identifier (checksum) and payment state, as a JSON object.
 * Also the check of such a result that the UI bridge's checkAnalyzeResultValid makes.
 */
package nativeengine;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PaymentData {
    /** The bits of AnalyzeConfiguration's flags. */
    public static final int READ_BIC = 1, READ_PAYMENT_STATE = 2, READ_CURRENCY = 4, READ_SEPA_CREDITOR = 8;
    /** The bits that checkAnalyzeResultValid reports; the first three are what a payment needs. */
    public static final int HAS_IBAN = 1, HAS_AMOUNT = 2, HAS_REFERENCE = 4, HAS_BIC = 8, HAS_CURRENCY = 16,
            HAS_SEPA_CREDITOR = 32, HAS_PAYMENT_STATE = 64;

    private static final Map<String, Integer> IBAN_LENGTHS = new HashMap<>();

    static {
        for (String country : ("AD24 AT20 BE16 BG22 CH21 CY28 CZ24 DE22 DK18 EE20 ES24 FI18 FR27 GB22 GI23 GR27 HR21 HU28 "
                + "IE22 IS26 IT27 LI21 LT20 LU20 LV21 MC27 MT31 NL18 NO15 PL28 PT25 RO24 SE24 SI19 SK24 SM27 VA22").split(" ")) {
            IBAN_LENGTHS.put(country.substring(0, 2), Integer.parseInt(country.substring(2)));
        }
    }

    /** The start of an IBAN: country and check digits, at the start of a word. */
    private static final Pattern IBAN_START = Pattern.compile("(?<![A-Z0-9])[A-Z]{2}\\d{2}");
    private static final Pattern BIC = Pattern.compile("(?<![A-Z0-9])[A-Z]{6}[A-Z2-9][A-NP-Z0-9](?:[A-Z0-9]{3})?(?![A-Z0-9])");
    private static final Pattern BIC_LABEL = Pattern.compile("(?i)\\b(?:BIC|SWIFT)\\b");
    private static final Pattern CREDITOR_ID = Pattern.compile("(?<![A-Z0-9])[A-Z]{2}\\d{2}[A-Z0-9]{3}[A-Z0-9]{1,28}(?![A-Z0-9])");
    /** An amount with two decimals: 1.234,56 or 1,234.56 or 1234,56; no part of a date or a longer number. */
    private static final Pattern AMOUNT = Pattern.compile("(?<![\\d.,])(\\d{1,3}(?:[.,']\\d{3})+|\\d+)([.,])(\\d{2})(?![.,]?\\d)");
    private static final Pattern TOTAL = Pattern.compile("(?i)gesamt|summe|total|betrag|zu zahlen|amount|balance due");
    private static final Pattern CURRENCY = Pattern.compile("(?<![A-Z])(EUR|USD|GBP|CHF)(?![A-Z])|€|\\$|£");
    /** A label of a reference; for the numbered ones only the first word after it is the reference. */
    private static final Pattern REFERENCE = Pattern.compile(
            "(?i)\\b(?:(verwendungszweck|zahlungsreferenz|referenz|reference)|(rechnungs-?\\s?(?:nummer|nr\\.?)|invoice\\s+(?:number|no\\.?|#)))\\s*[:#]?\\s*(\\S.*)");
    private static final Pattern PAID = Pattern.compile("(?i)(?<!nicht )(?<!be )\\b(paid|bezahlt|beglichen)\\b");

    private PaymentData() {}

    /**
     * The payment data of the text as a JSON object, with what the flags ask for besides IBAN,
     * amount and reference; the own IBAN is never the payee's. Null when nothing is found.
     */
    public static String analyze(String text, int flags, String ownIBAN) {
        JSONObject result = new JSONObject();
        try {
            String iban = iban(text, ownIBAN == null ? "" : ownIBAN.replace(" ", "").toUpperCase(Locale.ROOT));
            result.putOpt("IBAN", iban);
            String amountLine = amountLine(text);
            result.putOpt("Amount", amountLine == null ? null : largestAmount(amountLine));
            result.putOpt("Reference", reference(text));
            if ((flags & READ_BIC) != 0) {
                result.putOpt("BIC", bic(text, iban));
            }
            if ((flags & READ_SEPA_CREDITOR) != 0) {
                result.putOpt("SEPACreditor", creditorId(text, iban));
            }
            if (result.length() == 0) {
                return null;
            }
            if ((flags & READ_CURRENCY) != 0) {
                String currency = currency(amountLine);
                result.putOpt("Currency", currency != null ? currency : currency(text));
            }
            if ((flags & READ_PAYMENT_STATE) != 0) {
                result.put("PaymentState", PAID.matcher(text).find() ? "PAID" : "UNPAID");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result.toString();
    }

    /**
     * What a result of analyze holds, as HAS_ bits: 0 for an empty result, -1 for one that is no
     * JSON object or holds a value that fails its rule.
     */
    public static int checkAnalyzeResultValid(String result) {
        if (result == null || result.trim().isEmpty()) {
            return 0;
        }
        try {
            JSONObject json = new JSONObject(result);
            int mask = 0;
            String iban = json.optString("IBAN", null), amount = json.optString("Amount", null);
            String bic = json.optString("BIC", null), currency = json.optString("Currency", null);
            String creditor = json.optString("SEPACreditor", null), state = json.optString("PaymentState", null);
            if (iban != null) {
                mask |= validIBAN(iban) ? HAS_IBAN : -1;
            }
            if (amount != null) {
                mask |= amount.matches("\\d+\\.\\d{2}") ? HAS_AMOUNT : -1;
            }
            if (!json.optString("Reference", "").trim().isEmpty()) {
                mask |= HAS_REFERENCE;
            }
            if (bic != null) {
                mask |= BIC.matcher(bic).matches() ? HAS_BIC : -1;
            }
            if (currency != null) {
                mask |= currency.matches("[A-Z]{3}") ? HAS_CURRENCY : -1;
            }
            if (creditor != null) {
                mask |= validCreditorId(creditor) ? HAS_SEPA_CREDITOR : -1;
            }
            if (state != null) {
                mask |= state.equals("PAID") || state.equals("UNPAID") ? HAS_PAYMENT_STATE : -1;
            }
            return mask < 0 ? -1 : mask;
        } catch (JSONException e) {
            return -1;
        }
    }

    /** The first IBAN of the text, written with or without spaces, that is valid and not the own one. */
    static String iban(String text, String ownIBAN) {
        Matcher start = IBAN_START.matcher(text);
        while (start.find()) {
            StringBuilder run = new StringBuilder();
            for (int i = start.start(); i < text.length() && run.length() < 34; i++) {
                char c = text.charAt(i);
                if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                    run.append(c);
                } else if (c != ' ' || i + 1 == text.length() || text.charAt(i + 1) == ' ') {
                    break;
                }
            }
            Integer length = IBAN_LENGTHS.get(run.substring(0, 2));
            for (int n = length != null ? length : run.length(); n >= (length != null ? length : 15) && n <= run.length(); n--) {
                String iban = run.substring(0, n);
                if (validIBAN(iban) && !iban.equals(ownIBAN)) {
                    return iban;
                }
            }
        }
        return null;
    }

    static boolean validIBAN(String iban) {
        Integer length = iban.length() < 2 ? null : IBAN_LENGTHS.get(iban.substring(0, 2));
        return iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}") && (length == null || length == iban.length())
                && mod97(iban.substring(4) + iban.substring(0, 4)) == 1;
    }

    /** A SEPA creditor identifier: its check digits cover the national part, not the business code. */
    static boolean validCreditorId(String id) {
        return id.matches("[A-Z]{2}\\d{2}[A-Z0-9]{3}[A-Z0-9]{1,28}") && mod97(id.substring(7) + id.substring(0, 4)) == 1;
    }

    private static int mod97(String s) {
        int rest = 0;
        for (char c : s.toCharArray()) {
            for (char digit : Integer.toString(Character.digit(c, 36)).toCharArray()) {
                rest = (rest * 10 + digit - '0') % 97;
            }
        }
        return rest;
    }

    /** The BIC after a BIC or SWIFT label, else one of the IBAN's country. */
    private static String bic(String text, String iban) {
        for (String line : text.split("\n")) {
            Matcher label = BIC_LABEL.matcher(line);
            Matcher bic = BIC.matcher(line);
            if (label.find() && bic.find(label.end())) {
                return bic.group();
            }
        }
        Matcher bic = BIC.matcher(text);
        while (iban != null && bic.find()) {
            if (bic.group().substring(4, 6).equals(iban.substring(0, 2))) {
                return bic.group();
            }
        }
        return null;
    }

    private static String creditorId(String text, String iban) {
        Matcher id = CREDITOR_ID.matcher(text);
        while (id.find()) {
            if (!id.group().equals(iban) && validCreditorId(id.group())) {
                return id.group();
            }
        }
        return null;
    }

    /** The line of the total: of the lines with an amount, the one with the largest after a word of totals. */
    private static String amountLine(String text) {
        String best = null;
        BigDecimal bestValue = null;
        for (String line : text.split("\n")) {
            Matcher total = TOTAL.matcher(line);
            String amount = total.find() ? largestAmount(line.substring(total.end())) : null;
            if (amount != null && (bestValue == null || new BigDecimal(amount).compareTo(bestValue) > 0)) {
                best = line.substring(total.end());
                bestValue = new BigDecimal(amount);
            }
        }
        return best;
    }

    /** The largest amount of the text, as digits with a point and two decimals. */
    private static String largestAmount(String text) {
        BigDecimal largest = null;
        Matcher amount = AMOUNT.matcher(text);
        while (amount.find()) {
            String whole = amount.group(1);
            if (whole.length() > 3 && whole.indexOf(amount.group(2).charAt(0)) >= 0) {
                continue;  // 1.234.56: a separator of thousands is not the decimal one
            }
            BigDecimal value = new BigDecimal(whole.replaceAll("[.,']", "") + "." + amount.group(3));
            largest = largest == null || value.compareTo(largest) > 0 ? value : largest;
        }
        return largest == null ? null : largest.toPlainString();
    }

    private static String currency(String text) {
        Matcher currency = CURRENCY.matcher(text == null ? "" : text);
        if (!currency.find()) {
            return null;
        }
        switch (currency.group()) {
            case "€": return "EUR";
            case "$": return "USD";
            case "£": return "GBP";
            default: return currency.group();
        }
    }

    /** The text after a reference label; after a label of a number, its first word. */
    private static String reference(String text) {
        for (String line : text.split("\n")) {
            Matcher reference = REFERENCE.matcher(line);
            if (reference.find()) {
                String value = reference.group(3).trim();
                return reference.group(2) != null ? value.split("\\s+")[0] : value;
            }
        }
        return null;
    }
}
