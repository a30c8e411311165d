// Stand-in for the content framework's quiz collection cell: a badge cell for the badge a quiz awards.
package com.garmerex.storm.ui.quiz.model.list.collection;

public class QuizCollectionItem extends BadgeCollectionItem
{
}
