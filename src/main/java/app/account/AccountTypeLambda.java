/*
 * Builds the ordered list of onboarding pages from the answers given so far. The coroutine gets a
 * map from question to its chosen answers. It reads the first answer to WhyUseAppQuestion and uses
 * that answer's id to pick one follow-up question. It then returns the intro pages, the follow-up
 * question, the interest pages and the list passed to the constructor, in that order. create
 * copies the constructor list into each new instance, so every run appends the same tail.
 */
package app.account;

import app.category.AreaOfBlogQuestion;
import app.category.AreaOfBusinessQuestion;
import app.category.Answer;
import app.category.PostAboutQuestion;
import app.category.Question;
import app.category.WhyUseAppQuestion;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.PersistentList;
import java.util.Map;

public final class AccountTypeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    /**
     * Pages appended after the interest pages. The local variable named flow in invokeSuspend is a
     * different list: it holds the intro pages.
     */
    public final PersistentList flow;

    public AccountTypeLambda(PersistentList itemList2, Continuation continuation) {
        super(2, continuation);
        this.flow = itemList2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AccountTypeLambda accountTypeLambda = new AccountTypeLambda(this.flow, continuation);
        // The answer map becomes state. invokeSuspend reads it from there instead of from its own
        // argument.
        accountTypeLambda.state = obj;
        return accountTypeLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create and runs it straight away. This code
        // never suspends, so the result is the finished list.
        return ((AccountTypeLambda) create((Map) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any answers are read.
        ResultKt.throwOnFailure(obj);
        Iterable itemOption = (Iterable) ((Map) this.state).get(WhyUseAppQuestion.question);
        String str = null;
        // With no entry for the question, or an empty answer list, str stays null.
        if (!(itemOption == null || (obj2 = CollectionsKt.firstOrNull(itemOption)) == null)) {
            str = ((Answer) obj2).getId();
        }
        final PersistentList flow = OnboardingQuestions.INSTANCE.getIntroPages();
        // "Business Owner" and "SMM specialist" lead to AreaOfBusinessQuestion, and "Blogger"
        // leads to AreaOfBlogQuestion. Every other id, including null, leads to PostAboutQuestion.
        // For example, "Other" gives PostAboutQuestion.
        final Question question = (str == null ? false : str.equals("Business Owner")) ? AreaOfBusinessQuestion.question : (str == null ? false : str.equals("Blogger")) ? AreaOfBlogQuestion.question : (str == null ? false : str.equals("SMM specialist")) ? AreaOfBusinessQuestion.question : (str == null ? false : str.equals("Personal use only")) ? PostAboutQuestion.question : (str == null ? false : str.equals("Other")) ? PostAboutQuestion.question : PostAboutQuestion.question;
        // Order is the intro pages, the chosen question, then the interest pages, then this
        // instance's flow.
        return flow.add(question).addAll(OnboardingQuestions.INSTANCE.getInterestPages()).addAll(this.flow);
    }
}
