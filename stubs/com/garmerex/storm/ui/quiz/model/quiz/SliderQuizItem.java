// Stand-in for the content framework's slider quiz question: a question with an answer picked on a slider.
package com.garmerex.storm.ui.quiz.model.quiz;

public class SliderQuizItem extends QuizItem
{
}
