package app.browser.model;

public class ForbidRule {
}
