/*
 * Holds one quiz question with its four answer texts, the right answer and a numeric id;
 * DatabasehelperNew.getQuizQuestionlists fills one per row of the GK table through the setters,
 * and callers read it back through the getters.
 */
package com.dorvinex.moflowers.utils;

public class QuizQuestionlist {

	/**
	 * rightAns keeps the ans column text as stored; nothing here ties it to one of the four
	 * options.
	 */
	String strQuestion, strAns_A, strAns_B, strAns_C, strAns_D, rightAns;
	/**
	 * Set from the ID column of GK.
	 */
	int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStrQuestion() {
		return strQuestion;
	}

	public void setStrQuestion(String strQuestion) {
		this.strQuestion = strQuestion;
	}

	public String getStrAns_A() {
		return strAns_A;
	}

	public void setStrAns_A(String strAns_A) {
		this.strAns_A = strAns_A;
	}

	public String getStrAns_B() {
		return strAns_B;
	}

	public void setStrAns_B(String strAns_B) {
		this.strAns_B = strAns_B;
	}

	public String getStrAns_C() {
		return strAns_C;
	}

	public void setStrAns_C(String strAns_C) {
		this.strAns_C = strAns_C;
	}

	public String getStrAns_D() {
		return strAns_D;
	}

	public void setStrAns_D(String strAns_D) {
		this.strAns_D = strAns_D;
	}

	public String getRightAns() {
		return rightAns;
	}

	public void setRightAns(String rightAns) {
		this.rightAns = rightAns;
	}
}
