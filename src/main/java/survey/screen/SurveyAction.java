/*
 * Empty marker interface that declares no members.
 */
package survey.screen;

public interface SurveyAction {
}
