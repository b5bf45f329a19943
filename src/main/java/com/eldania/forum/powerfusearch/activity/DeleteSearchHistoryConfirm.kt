/*
 * Clears the search history, then reloads it so displayed history matches.
 */
package com.eldania.forum.powerfusearch.activity

private suspend fun PowerfulSearchActivity.deleteSearchHistoryConfirm() {
    viewModel.clearSearchHistory()
    viewModel.reloadSearchHistory()
}
