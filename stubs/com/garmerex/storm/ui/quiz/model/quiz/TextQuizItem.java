// Stand-in for the content framework's text quiz question: a question with text answers.
package com.garmerex.storm.ui.quiz.model.quiz;

public class TextQuizItem extends QuizItem
{
}
