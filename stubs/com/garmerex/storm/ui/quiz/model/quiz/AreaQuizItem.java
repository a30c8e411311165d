// Stand-in for the content framework's area quiz question: a question with an answer picked as an area of an image.
package com.garmerex.storm.ui.quiz.model.quiz;

public class AreaQuizItem extends QuizItem
{
}
