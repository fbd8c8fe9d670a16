package app.account

import app.category.AddToProjectQuestion
import app.category.ChooseTemplate1Question
import app.category.ChooseTemplate2Question
import app.category.IntroQuestion
import app.category.LikeTemplate1Question
import app.category.LikeTemplate2Question
import app.category.LikeTemplate3Question
import app.category.MainGoalQuestion
import app.category.StoryTypeQuestion
import app.category.WhyUseAppQuestion
import app.category.WherePostQuestion
import util.ListUtils

/**
 * As a Kotlin object, all lists here are built once, on first access, and then shared by every
 * caller. The page groups are built here; the question definitions (`steps`, written against
 * another version's question classes) stand in OnboardingQuestionsSteps.kt, which is not built
 * (README). Every question and answer is constructed from compile-time resource ids and string
 * literals, with no Context or runtime state passed in.
 */
object OnboardingQuestions {
    /**
     * The intro pages are the ListQuestion and the WhyUseAppQuestion entry of steps. Adding a key
     * here without a matching entry in steps leaves that page with no question definition in this
     * file.
     */
    val introPages = ListUtils.toItemList(
        IntroQuestion.question,
        WhyUseAppQuestion.question
    )

    /**
     * This group holds four of the seven MultiChoiceQuestion keys in steps. WhyUseAppQuestion sits
     * in introPages, and the three area questions are in no group. Its order is MainGoal,
     * StoryType, AddToProject, WherePost, which is not the order in steps.
     */
    val interestPages = ListUtils.toItemList(
        MainGoalQuestion.question,
        StoryTypeQuestion.question,
        AddToProjectQuestion.question,
        WherePostQuestion.question
    )

    /**
     * These are the two SingleChoiceQuestion entries, each offering two image answers. They share
     * a title and answer literals, so the question key is what keeps their answers apart.
     */
    val templatePages = ListUtils.toItemList(
        ChooseTemplate1Question.question,
        ChooseTemplate2Question.question
    )

    /**
     * These are the three VideoQuestion entries in the same order as in steps. Each uses one
     * remote clip and the shared No/Yes answers.
     */
    val preferencePages = ListUtils.toItemList(
        LikeTemplate1Question.question,
        LikeTemplate2Question.question,
        LikeTemplate3Question.question
    )
}
