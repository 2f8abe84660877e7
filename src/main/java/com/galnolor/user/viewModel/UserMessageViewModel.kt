package com.galnolor.user.viewModel

/**
 * Built with no repository, so the base class receives null.
 */
class UserMessageViewModel protected constructor() :
    UserViewModel(null)
