package kotlin.text;

/**
 * The survey service's limit check (SurveyDialogService, its only caller): a count compared,
 * unsigned, with the survey limit, answered as Integer.compareUnsigned answers (below the limit
 * negative, at it 0, above it positive).
 */
public final class C_2 {
    /**
     * How often the makers are opened before the survey is offered, and how often it may be closed
     * before it is offered no more. The value is a judgement (README).
     */
    public static final int SURVEY_LIMIT = 3;

    private C_2() {
    }

    public static int A(int count) {
        return Integer.compareUnsigned(count, SURVEY_LIMIT);
    }
}
