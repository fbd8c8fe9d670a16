package app.coroutine.flow

/** Where the signed-in user and their tokens are kept; UserDataSource (the "user_data" preferences) is the app's. */
interface UserDataSource2
