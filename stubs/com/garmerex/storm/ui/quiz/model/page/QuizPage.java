// Stand-in for the content framework's quiz page: a page whose items are the quiz's questions.
package com.garmerex.storm.ui.quiz.model.page;

import com.garmerex.storm.ui.model.page.Page;

public class QuizPage extends Page
{
}
