package app.service;

public abstract class ComposeLambdaHolder {
    /**
     * One static instance wrapping ContentLambda.INSTANCE, shared by every use.
     */
    public static final b0.c_2 composable = new b0.c_2(false, -1346700746, ContentLambda.INSTANCE);
}
