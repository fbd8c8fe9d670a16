/*
 * Defines the onboarding questionnaire as constant data held in one object: four short lists name
 * the question keys that belong to each stage, and steps holds the full definition of every
 * question. A definition pairs a key such as IntroQuestion.question with a title string resource,
 * its answer options and settings that depend on its type: the allowMultiple flag, image options
 * or a video. Each answer option carries a fixed English key beside its string resource, so the
 * key stays the same whatever text the resource resolves to. The shared key values are the only
 * link between the page lists and steps, and nothing here checks that they agree.
 */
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
import app.category.AnswerWithText
import app.category.AreaOfBlogQuestion
import app.category.AreaOfBusinessQuestion
import app.category.ImageAnswer
import app.category.ListQuestion
import app.category.MultiChoiceQuestion
import app.category.PostAboutQuestion
import app.category.SingleChoiceQuestion
import app.category.TextAnswerOption
import app.category.VideoContent
import app.category.VideoQuestion
import app.datatypes.AssetPath
import app.palette.ClockProvider
import app.ui.paywall.toObsaLinUri
import com.landetia.android.app.R
import raw.CategoryTitle
import raw.DrawableRes
import util.ListUtils

/**
 * As a Kotlin object it is created once per process, on first access, and its properties are then
 * built in declaration order, so the four page lists exist before steps. Every property is a val
 * assigned once, and the object has no functions, so callers can only read these lists. Adding a
 * question means adding its definition to steps and, if it belongs to a stage, adding its key to
 * the matching page list. Neither is derived from the other, so updating one does not update the
 * other.
 */
object OnboardingQuestions {
    /**
     * Keys for the opening stage, in the same order as the first two entries of steps. The first
     * key's step is the only ListQuestion, built from ClockProvider.M and the
     * onboarding_invitation title with no answer list. The second key's step is the WhyUseApp
     * MultiChoiceQuestion, the only one that sets allowMultiple to false, over five answers ending
     * in "Other". Only the key objects are stored here, while titles and answers for them live in
     * steps.
     */
    val introPages = ListUtils.toItemList(
        IntroQuestion.question,
        WhyUseAppQuestion.question
    )

    /**
     * Keys for the interest stage, in the order MainGoal, StoryType, AddToProject, WherePost. In
     * steps these questions sit at positions 6 to 9 (counting from 1), with AddToProject at 7
     * before StoryType at 8, so a walk over this list and a walk over steps meet those two in
     * different orders. AreaOfBusiness, AreaOfBlog and PostAbout, which have definitions at
     * positions 3 to 5 of steps, are in none of the four page lists.
     */
    val interestPages = ListUtils.toItemList(
        MainGoalQuestion.question,
        StoryTypeQuestion.question,
        AddToProjectQuestion.question,
        WherePostQuestion.question
    )

    /**
     * Keys for the two template choices, whose steps are positions 10 and 11, right after the
     * eight multi-choice questions. Both are SingleChoiceQuestion entries with the same title
     * resource, onboarding_question_7, and the same answer keys, "template 1" and "template 2".
     * Only their drawables differ: onboarding_image_1 and _2 for the first, _3 and _4 for the
     * second. So an answer key alone does not tell which of the two questions it came from; the
     * question key is needed too.
     */
    val templatePages = ListUtils.toItemList(
        ChooseTemplate1Question.question,
        ChooseTemplate2Question.question
    )

    /**
     * Keys for the three video questions, which form positions 12 to 14, the end of steps. Each of
     * those steps offers the same "No" and "Yes" TextAnswerOption pair under the same title
     * resource, onboarding_question_like_template. They differ only in their VideoContent, which
     * pairs an mp4 path under onboarding/, passed through AssetPath.of and toObsaLinUri, with a
     * drawable resource. Adding a fourth such question needs both a key here and a new
     * VideoQuestion in steps.
     */
    val preferencePages = ListUtils.toItemList(
        LikeTemplate1Question.question,
        LikeTemplate2Question.question,
        LikeTemplate3Question.question
    )

    /**
     * Full definitions, fourteen in all: one ListQuestion, eight MultiChoiceQuestion, two
     * SingleChoiceQuestion and three VideoQuestion. Among the multi-choice entries only WhyUseApp
     * sets allowMultiple to false, and the other seven set it to true. Answer counts run from 2
     * (StoryType) to 13 (AreaOfBlog and PostAbout). Keys such as "Other", "Music" and "Travel"
     * repeat across questions but never within one, so a key is unique only together with its
     * question. WherePost is the only multi-choice question whose answers take a third,
     * DrawableRes, argument. Resource names carry their own numbers: AddToProject uses
     * onboarding_question_5 yet comes before StoryType's onboarding_question_4, so don't infer
     * position from them.
     */
    val steps = ListUtils.toItemList(
        ListQuestion(
            IntroQuestion.question,
            ClockProvider.M,
            CategoryTitle(R.string.onboarding_invitation)
        ),
        MultiChoiceQuestion(
            WhyUseAppQuestion.question,
            answers = ListUtils.toItemList(
                AnswerWithText(
                    "Business Owner",
                    CategoryTitle(R.string.onboarding_question_1_answer_1)
                ),
                AnswerWithText(
                    "Blogger",
                    CategoryTitle(R.string.onboarding_question_1_answer_2)
                ),
                AnswerWithText(
                    "SMM specialist",
                    CategoryTitle(R.string.onboarding_question_1_answer_3)
                ),
                AnswerWithText(
                    "Personal use only",
                    CategoryTitle(R.string.onboarding_question_1_answer_4)
                ),
                AnswerWithText(
                    "Other",
                    CategoryTitle(R.string.onboarding_question_1_answer_5)
                )
            ),
            CategoryTitle(R.string.onboarding_question_1),
            allowMultiple = false
        ),
        MultiChoiceQuestion(
            AreaOfBusinessQuestion.question,
            answers = ListUtils.toItemList(
                AnswerWithText(
                    "E-commerce",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_1)
                ),
                AnswerWithText(
                    "Beauty & Fashion",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_2)
                ),
                AnswerWithText(
                    "Fitness & Sport",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_3)
                ),
                AnswerWithText(
                    "Health",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_4)
                ),
                AnswerWithText(
                    "Art & Design",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_5)
                ),
                AnswerWithText(
                    "Photography",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_6)
                ),
                AnswerWithText(
                    "Education",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_7)
                ),
                AnswerWithText(
                    "Music",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_8)
                ),
                AnswerWithText(
                    "Travel",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_9)
                ),
                AnswerWithText(
                    "Food",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_10)
                ),
                AnswerWithText(
                    "Other",
                    CategoryTitle(R.string.onboarding_question_2_1_answer_11)
                )
            ),
            CategoryTitle(R.string.onboarding_question_2_1),
            allowMultiple = true
        ),
        MultiChoiceQuestion(
            AreaOfBlogQuestion.question,
            answers = ListUtils.toItemList(
                AnswerWithText(
                    "Lifestyle",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_1)
                ),
                AnswerWithText(
                    "Beauty & Fashion",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_2)
                ),
                AnswerWithText(
                    "Fitness & Sport",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_3)
                ),
                AnswerWithText(
                    "Health",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_4)
                ),
                AnswerWithText(
                    "Business",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_5)
                ),
                AnswerWithText(
                    "E-commerce",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_6)
                ),
                AnswerWithText(
                    "Photography",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_7)
                ),
                AnswerWithText(
                    "Art & Design",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_8)
                ),
                AnswerWithText(
                    "Food",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_9)
                ),
                AnswerWithText(
                    "Education",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_10)
                ),
                AnswerWithText(
                    "Music",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_11)
                ),
                AnswerWithText(
                    "Travel",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_12)
                ),
                AnswerWithText(
                    "Other",
                    CategoryTitle(R.string.onboarding_question_2_2_answer_13)
                )
            ),
            CategoryTitle(R.string.onboarding_question_2_2),
            allowMultiple = true
        ),
        MultiChoiceQuestion(
            PostAboutQuestion.question,
            answers = ListUtils.toItemList(
                AnswerWithText(
                    "Lifestyle",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_1)
                ),
                AnswerWithText(
                    "BeautyAndFashion",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_2)
                ),
                AnswerWithText(
                    "Fitness & Sport",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_3)
                ),
                AnswerWithText(
                    "Health",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_4)
                ),
                AnswerWithText(
                    "Business",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_5)
                ),
                AnswerWithText(
                    "E-commerce",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_6)
                ),
                AnswerWithText(
                    "Photography",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_7)
                ),
                AnswerWithText(
                    "Art & Design",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_8)
                ),
                AnswerWithText(
                    "Food",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_9)
                ),
                AnswerWithText(
                    "Education",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_10)
                ),
                AnswerWithText(
                    "Music",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_11)
                ),
                AnswerWithText(
                    "Travel",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_12)
                ),
                AnswerWithText(
                    "Other",
                    CategoryTitle(R.string.onboarding_question_2_3_answer_13)
                )
            ),
            CategoryTitle(R.string.onboarding_question_2_3),
            allowMultiple = true
        ),
        MultiChoiceQuestion(
            MainGoalQuestion.question,
            answers = ListUtils.toItemList(
                AnswerWithText(
                    "Boost sales",
                    CategoryTitle(R.string.onboarding_question_3_answer_1)
                ),
                AnswerWithText(
                    "Get more followers",
                    CategoryTitle(R.string.onboarding_question_3_answer_2)
                ),
                AnswerWithText(
                    "Promote business",
                    CategoryTitle(R.string.onboarding_question_3_answer_3)
                ),
                AnswerWithText(
                    "Post amazing stories",
                    CategoryTitle(R.string.onboarding_question_3_answer_4)
                )
            ),
            CategoryTitle(R.string.onboarding_question_3),
            allowMultiple = true
        ),
        MultiChoiceQuestion(
            AddToProjectQuestion.question,
            answers = ListUtils.toItemList(
                AnswerWithText(
                    "Photos",
                    CategoryTitle(R.string.onboarding_question_5_answer_1)
                ),
                AnswerWithText(
                    "Videos",
                    CategoryTitle(R.string.onboarding_question_5_answer_2)
                ),
                AnswerWithText(
                    "Text",
                    CategoryTitle(R.string.onboarding_question_5_answer_3)
                ),
                AnswerWithText(
                    "Music",
                    CategoryTitle(R.string.onboarding_question_5_answer_4)
                ),
                AnswerWithText(
                    "Stickers and GIFs",
                    CategoryTitle(R.string.onboarding_question_5_answer_5)
                ),
                AnswerWithText(
                    "Filters",
                    CategoryTitle(R.string.onboarding_question_5_answer_6)
                )
            ),
            CategoryTitle(R.string.onboarding_question_5),
            allowMultiple = true
        ),
        MultiChoiceQuestion(
            StoryTypeQuestion.question,
            answers = ListUtils.toItemList(
                AnswerWithText(
                    "Static",
                    CategoryTitle(R.string.onboarding_question_4_answer_1)
                ),
                AnswerWithText(
                    "Animated",
                    CategoryTitle(R.string.onboarding_question_4_answer_2)
                )
            ),
            CategoryTitle(R.string.onboarding_question_4),
            allowMultiple = true
        ),
        MultiChoiceQuestion(
            WherePostQuestion.question,
            answers = ListUtils.toItemList(
                AnswerWithText(
                    "Instagram",
                    CategoryTitle(R.string.onboarding_question_6_answer_1),
                    DrawableRes(R.drawable.ic_instagram)
                ),
                AnswerWithText(
                    "Facebook",
                    CategoryTitle(R.string.onboarding_question_6_answer_2),
                    DrawableRes(R.drawable.ic_facebook)
                ),
                AnswerWithText(
                    "TikTok",
                    CategoryTitle(R.string.onboarding_question_6_answer_3),
                    DrawableRes(R.drawable.ic_tiktok)
                ),
                AnswerWithText(
                    "Snapchat",
                    CategoryTitle(R.string.onboarding_question_6_answer_4),
                    DrawableRes(R.drawable.ic_snapchat)
                ),
                AnswerWithText(
                    "Pinterest",
                    CategoryTitle(R.string.onboarding_question_6_answer_5),
                    DrawableRes(R.drawable.ic_pinterest)
                ),
                AnswerWithText(
                    "Twitter",
                    CategoryTitle(R.string.onboarding_question_6_answer_6),
                    DrawableRes(R.drawable.ic_twitter)
                )
            ),
            CategoryTitle(R.string.onboarding_question_6),
            allowMultiple = true
        ),
        SingleChoiceQuestion(
            ChooseTemplate1Question.question,
            answers = ListUtils.toItemList(
                ImageAnswer("template 1", DrawableRes(R.drawable.onboarding_image_1)),
                ImageAnswer("template 2", DrawableRes(R.drawable.onboarding_image_2))
            ),
            CategoryTitle(R.string.onboarding_question_7)
        ),
        SingleChoiceQuestion(
            ChooseTemplate2Question.question,
            answers = ListUtils.toItemList(
                ImageAnswer("template 1", DrawableRes(R.drawable.onboarding_image_3)),
                ImageAnswer("template 2", DrawableRes(R.drawable.onboarding_image_4))
            ),
            CategoryTitle(R.string.onboarding_question_7)
        ),
        VideoQuestion(
            LikeTemplate1Question.question,
            answers = ListUtils.toItemList(
                TextAnswerOption(
                    "No",
                    CategoryTitle(R.string.onboarding_question_like_answer_no)
                ),
                TextAnswerOption(
                    "Yes",
                    text = CategoryTitle(R.string.onboarding_question_like_answer_yes)
                )
            ),
            CategoryTitle(R.string.onboarding_question_like_template),
            VideoContent(
                toObsaLinUri(AssetPath.of("onboarding/onboarding_travel_4.mp4")),
                R.drawable.onboarding_like_template_travel
            )
        ),
        VideoQuestion(
            LikeTemplate2Question.question,
            ListUtils.toItemList(
                TextAnswerOption(
                    "No",
                    CategoryTitle(R.string.onboarding_question_like_answer_no)
                ),
                TextAnswerOption(
                    "Yes",
                    text = CategoryTitle(R.string.onboarding_question_like_answer_yes)
                )
            ),
            CategoryTitle(R.string.onboarding_question_like_template),
            VideoContent(
                toObsaLinUri(AssetPath.of("onboarding/onboarding_94_reels_beautiful_things.mp4")),
                R.drawable.onboarding_like_template_beautiful_things
            )
        ),
        VideoQuestion(
            LikeTemplate3Question.question,
            answers = ListUtils.toItemList(
                TextAnswerOption(
                    "No",
                    CategoryTitle(R.string.onboarding_question_like_answer_no)
                ),
                TextAnswerOption(
                    "Yes",
                    text = CategoryTitle(R.string.onboarding_question_like_answer_yes)
                )
            ),
            CategoryTitle(R.string.onboarding_question_like_template),
            VideoContent(
                toObsaLinUri(AssetPath.of("onboarding/onboarding_mental_health_5.mp4")),
                R.drawable.onboarding_like_template_self_care
            )
        )
    )
}
