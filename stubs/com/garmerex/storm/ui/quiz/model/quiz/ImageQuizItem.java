// Stand-in for the content framework's image quiz question: a question with image answers.
package com.garmerex.storm.ui.quiz.model.quiz;

public class ImageQuizItem extends QuizItem
{
}
